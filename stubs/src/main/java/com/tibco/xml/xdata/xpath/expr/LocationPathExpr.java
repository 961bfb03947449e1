// Stand-in for the XML data library's XPath expression tree: a path: a left part and a step joined by / or // (the value); with one child, a path from the root.
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class LocationPathExpr extends Expr {

	public LocationPathExpr(Expr[] children, String separator, String whitespace) {
		super(203, children, separator, null, whitespace, "");
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
		Expr[] c = getChildren();
		if (c.length == 2) {
			formatChild(c[0], toBuffer, style);
		}
		toBuffer.append(getExprValue());
		if (c.length > 0) {
			formatChild(c[c.length - 1], toBuffer, style);
		}
	}
}
