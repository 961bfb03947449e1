// Stand-in for the XML data library's XPath expression tree: a union of operands, a | b (code 32 when every operand is a path).
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class UnionExpr extends BinaryExpr {

	public UnionExpr(int code, Expr[] operands, String whitespace, String closure) {
		super(code, operands, whitespace, closure);
	}
}
