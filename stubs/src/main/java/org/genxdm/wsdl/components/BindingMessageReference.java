// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.components;

import org.genxdm.wsdl.extension.Extension;
import org.genxdm.wsdl.patterns.Direction;

/** The input, output or fault of a binding operation, with its extensions (soap:body, soap:header...). */
public interface BindingMessageReference {
    /** IN or OUT; null for a fault. */
    Direction getDirection();
    Iterable<Extension> getExtensions();
}
