// Stand-in for the XML data library's XPath expression tree: a negated operand, -x.
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class NegateExpr extends Expr {

	public NegateExpr(Expr operand, String whitespace) {
		super(201, new Expr[] { operand }, null, null, whitespace, "");
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
		toBuffer.append('-');
		formatChild(getChildren()[0], toBuffer, style);
	}
}
