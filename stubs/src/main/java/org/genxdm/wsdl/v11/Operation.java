// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.v11;

/** An operation of a WSDL 1.1 port type. */
public interface Operation extends org.genxdm.wsdl.components.Operation {
}
