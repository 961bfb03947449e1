// Stand-in for the XML data library's XPath expression tree: the logical and.
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class AndExpr extends LogicalOpExpr {

	public AndExpr(Expr[] operands, String whitespace, String closure) {
		super(26, operands, whitespace, closure);
	}
}
