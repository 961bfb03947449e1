// Stand-in for the XML data library's XPath expression tree: the logical or.
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.TextRange;

public class OrExpr extends LogicalOpExpr {

	public OrExpr(Expr left, Expr right, TextRange range, String whitespace) {
		super(27, new Expr[] { left, right }, whitespace, " ");
	}
}
