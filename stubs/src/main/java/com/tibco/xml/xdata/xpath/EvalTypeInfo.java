// Stand-in for the XML data library's record of an expression's type evaluation (a type only here).
package com.tibco.xml.xdata.xpath;

public class EvalTypeInfo {
}
