// Stand-in for the XML data library's XPath expression tree: an expression preceded by a comment, (: text :) e (the value is the comment with its marks).
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class CommentExpr extends Expr {

	public CommentExpr(String comment, Expr commented, String whitespace) {
		super(213, new Expr[] { commented }, comment, null, whitespace, "");
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
		toBuffer.append(getExprValue()).append(' ');
		formatChild(getChildren()[0], toBuffer, style);
	}
}
