// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.extension;

/** An extension element that no extension model reads: its name and attributes only. */
public interface UnrecognizedExtension extends Extension {
}
