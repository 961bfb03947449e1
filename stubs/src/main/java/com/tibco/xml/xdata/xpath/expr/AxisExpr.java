// Stand-in for the XML data library's XPath expression tree: an axis of a step (codes 50..62; the attribute axis prints as @).
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class AxisExpr extends Expr {

	static final String[] NAMES = { "ancestor", "ancestor-or-self", "attribute", "child", "descendant",
			"descendant-or-self", "following", "following-sibling", "namespace", "parent", "preceding",
			"preceding-sibling", "self" };

	public AxisExpr(int code, String whitespace) {
		super(code, null, NAMES[code - 50], null, whitespace, "");
	}

	/** The code of the axis of that name, or -1. */
	public static int code(String name) {
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(name)) {
				return 50 + i;
			}
		}
		return -1;
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
		toBuffer.append(getExprTypeCode() == 52 ? "@" : getExprValue() + "::");
	}
}
