// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.v11;

/** An input, output or fault of a WSDL 1.1 operation. */
public interface MessageReference extends org.genxdm.wsdl.components.MessageReference {
}
