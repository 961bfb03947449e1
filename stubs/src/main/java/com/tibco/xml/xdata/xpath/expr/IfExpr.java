// Stand-in for the XML data library's XPath expression tree: a conditional, if (c) then a else b (children: condition, then, else).
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class IfExpr extends Expr {

	public IfExpr(Expr[] conditionThenElse, String whitespace, String closure) {
		super(210, conditionThenElse, null, null, whitespace, closure);
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
		Expr[] c = getChildren();
		toBuffer.append("if (");
		formatChild(c[0], toBuffer, style);
		toBuffer.append(") then ");
		formatChild(c[1], toBuffer, style);
		toBuffer.append(" else ");
		formatChild(c[2], toBuffer, style);
	}
}
