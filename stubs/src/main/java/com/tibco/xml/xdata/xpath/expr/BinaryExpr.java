// Stand-in for the XML data library's XPath expression tree: two or more operands joined by one operator (arithmetic and comparisons).
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class BinaryExpr extends Expr {

	public BinaryExpr(int code, Expr[] operands, String whitespace, String closure) {
		super(code, operands, null, null, whitespace, closure);
	}

	/** The operator of that code, or null. */
	public static String operator(int code) {
		switch (code) {
		case 10: return "+";
		case 11: return "-";
		case 12: return "*";
		case 13: return "div";
		case 14: return "idiv";
		case 15: return "mod";
		case 20: return "=";
		case 21: return "!=";
		case 22: return "<";
		case 23: return "<=";
		case 24: return ">";
		case 25: return ">=";
		case 26: return "and";
		case 27: return "or";
		case 30:
		case 32: return "|";
		default: return null;
		}
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
		if (style == 1) {
			toBuffer.append('(');
		}
		String op = operator(getExprTypeCode());
		Expr[] c = getChildren();
		for (int i = 0; i < c.length; i++) {
			if (i > 0) {
				toBuffer.append(style == 3 ? op : " " + op + " ");
				if (style == 3) {
					toBuffer.append(getRepresentationClosure());
				}
			}
			formatChild(c[i], toBuffer, style);
		}
		if (style == 1) {
			toBuffer.append(')');
		}
	}
}
