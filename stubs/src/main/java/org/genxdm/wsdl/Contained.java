// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl;

/** A top-level component of a WSDL module: a message, a port type... */
public interface Contained {
}
