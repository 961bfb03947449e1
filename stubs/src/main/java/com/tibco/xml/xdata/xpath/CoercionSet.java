// Stand-in for the XML data library's set of type coercions of a mapping: only what the project calls.
package com.tibco.xml.xdata.xpath;

public class CoercionSet {
}
