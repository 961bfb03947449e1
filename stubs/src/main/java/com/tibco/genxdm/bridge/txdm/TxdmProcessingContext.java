// Stand-in for the engine's XML tree bridge: its processing context, on the JDK's DOM (org.genxdm.bridge.dom).
package com.tibco.genxdm.bridge.txdm;

import org.genxdm.bridge.dom.DomProcessingContext;
import org.genxdm.typed.TypedContext;
import org.genxdm.xs.SchemaComponentCache;
import org.w3c.dom.Node;

/** The engine's processing context; its nodes (N) are JDK DOM nodes. */
public class TxdmProcessingContext<N> extends DomProcessingContext {

    @Override
    public <A> TypedContext<Node, A> getTypedContext(SchemaComponentCache cache) {
        return super.getTypedContext(cache);
    }
}
