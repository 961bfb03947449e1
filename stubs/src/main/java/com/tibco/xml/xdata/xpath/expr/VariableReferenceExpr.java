// Stand-in for the XML data library's XPath expression tree: a variable reference, $name (the value is the name).
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class VariableReferenceExpr extends Expr {

	public VariableReferenceExpr(String name, String whitespace) {
		super(204, null, name, null, whitespace, "");
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
		toBuffer.append('$').append(getExprValue());
	}
}
