// Stand-in for the XML data library's XPath expression tree: a number (the value is its text).
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class NumberExpr extends Expr {

	public NumberExpr(String text, String whitespace) {
		super(221, null, text, null, whitespace, "");
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
		toBuffer.append(getExprValue());
	}
}
