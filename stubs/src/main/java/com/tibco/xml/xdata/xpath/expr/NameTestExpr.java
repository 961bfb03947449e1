// Stand-in for the XML data library's XPath expression tree: the name test of a step (a QName, *, p:*, or a kind test such as node()).
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class NameTestExpr extends Expr {

	public NameTestExpr(String name, String whitespace) {
		super(100, null, name, null, whitespace, "");
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
		String name = getExprValue();
		toBuffer.append(style == 2 && name.indexOf(':') > 0 ? name.substring(name.indexOf(':') + 1) : name);
	}
}
