// Stand-in for the XML data library's XPath expression tree: a general comparison, !=.
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class NotEqualsExpr extends BinaryExpr {

	public NotEqualsExpr(Expr[] operands, String whitespace, String closure) {
		super(21, operands, whitespace, closure);
	}
}
