// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl;

/** A WSDL element that holds text. */
public interface TextContainer {
    String getContent();
}
