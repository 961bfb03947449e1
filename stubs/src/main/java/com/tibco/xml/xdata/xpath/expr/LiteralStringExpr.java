// Stand-in for the XML data library's XPath expression tree: a string literal (the value is its text; a value already in quotes prints as it is).
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class LiteralStringExpr extends Expr {

	public LiteralStringExpr(String text, String whitespace) {
		super(220, null, text, null, whitespace, "");
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
		String v = getExprValue();
		if (v.length() > 1 && (v.charAt(0) == '"' || v.charAt(0) == '\'') && v.charAt(v.length() - 1) == v.charAt(0)) {
			toBuffer.append(v);
		} else if (v.indexOf('"') < 0) {
			toBuffer.append('"').append(v).append('"');
		} else {
			toBuffer.append('\'').append(v.replace("'", "''")).append('\'');
		}
	}
}
