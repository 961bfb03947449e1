// Stand-in for the XML data-model library's Axiom bridge (org.genxdm.bridge.axiom): its processing context,
// on the DOM view of Axiom's trees (org.genxdm.bridge.dom).
package org.genxdm.bridge.axiom;

import org.apache.axiom.om.OMFactory;
import org.genxdm.bridge.dom.DomProcessingContext;

/** The processing context of Axiom trees; the factory is the one the trees are made with. */
public class AxiomProcessingContext<N> extends DomProcessingContext {

    private final OMFactory factory;

    public AxiomProcessingContext(OMFactory factory) {
        this.factory = factory;
    }

    public OMFactory getFactory() {
        return factory;
    }
}
