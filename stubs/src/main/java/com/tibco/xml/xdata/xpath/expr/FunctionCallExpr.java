// Stand-in for the XML data library's XPath expression tree: a function call (the value is the function's name, the children its arguments).
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class FunctionCallExpr extends Expr {

	public FunctionCallExpr(String name, Expr[] arguments, String whitespace, String closure) {
		super(200, arguments, name, null, whitespace, closure);
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
		toBuffer.append(getExprValue()).append('(');
		if (style == 3) {
			toBuffer.append(getRepresentationClosure());
		}
		Expr[] c = getChildren();
		for (int i = 0; i < c.length; i++) {
			if (i > 0) {
				toBuffer.append(style == 3 ? "," : ", ");
			}
			formatChild(c[i], toBuffer, style);
		}
		toBuffer.append(')');
	}
}
