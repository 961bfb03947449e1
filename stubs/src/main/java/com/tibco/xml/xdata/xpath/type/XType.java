// Stand-in for the XML data library's XPath type of an expression (a type only here).
package com.tibco.xml.xdata.xpath.type;

public interface XType {
}
