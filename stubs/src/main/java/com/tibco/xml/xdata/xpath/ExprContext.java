// Stand-in for the XML data library's context of an expression's type evaluation (a type only here).
package com.tibco.xml.xdata.xpath;

public interface ExprContext {
}
