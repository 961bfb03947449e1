// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.bridgekit.atoms;

import javax.xml.XMLConstants;

import org.genxdm.Model;
import org.genxdm.typed.types.AtomBridge;

/** The xsi:nil test of an element. */
public final class XsiNil {
    private XsiNil() {
    }

    /** True when the element carries xsi:nil="true" (or "1"). */
    public static <N, A> boolean isNilledElement(Model<N> model, N element, AtomBridge<A> atomBridge) {
        N nil = model.getAttribute(element, XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "nil");
        String value = nil == null ? null : model.getStringValue(nil);
        return value != null && (value.trim().equals("true") || value.trim().equals("1"));
    }
}
