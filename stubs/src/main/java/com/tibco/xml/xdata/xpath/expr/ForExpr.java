// Stand-in for the XML data library's XPath expression tree: an iteration, for $v in s return e (the value is the variable's name; children: s, e).
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class ForExpr extends Expr {

	public ForExpr(String variable, Expr[] inAndReturn, String whitespace, String closure) {
		super(211, inAndReturn, variable, null, whitespace, closure);
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
		Expr[] c = getChildren();
		toBuffer.append("for $").append(getExprValue()).append(" in ");
		formatChild(c[0], toBuffer, style);
		toBuffer.append(" return ");
		formatChild(c[1], toBuffer, style);
	}
}
