// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xpath.v20;

/** The XPath language processor that stylesheets and expressions are compiled with. */
public interface LanguageToolkit {
}
