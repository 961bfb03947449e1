// Stand-in for the XML data library's mapping model: the root of an XSLT mapping (the
// stylesheet) as a tree of bindings.
package com.tibco.xml.xmodel.bind;

public interface StylesheetBinding {
}
