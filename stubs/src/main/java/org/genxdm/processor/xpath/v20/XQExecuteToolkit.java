// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.processor.xpath.v20;

/** The XPath 2.0 processor that a stylesheet's expressions run on; the XSLT processor here brings its own. */
public class XQExecuteToolkit implements org.genxdm.xpath.v20.LanguageToolkit {
}
