// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.processor.xpath.v20.fnop;

/** Extension functions of one namespace. */
public interface FunctionGroup {
    String getNamespaceURI();
}
