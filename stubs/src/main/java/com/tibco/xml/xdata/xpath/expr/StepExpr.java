// Stand-in for the XML data library's XPath expression tree: a step of a path: its axis and its name test (. and .. are steps of their own text).
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class StepExpr extends Expr {

	public StepExpr(Expr[] axisAndTest, String value, String whitespace) {
		super(202, axisAndTest, value, null, whitespace, "");
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
		if (".".equals(getExprValue()) || "..".equals(getExprValue())) {
			toBuffer.append(getExprValue());
			return;
		}
		for (Expr c : getChildren()) {
			formatChild(c, toBuffer, style);
		}
	}
}
