// Stand-in for the XML data library's XPath expression tree: a logical operator, and or or.
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public abstract class LogicalOpExpr extends BinaryExpr {

	protected LogicalOpExpr(int code, Expr[] operands, String whitespace, String closure) {
		super(code, operands, whitespace, closure);
	}
}
