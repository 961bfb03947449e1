// Stand-in for the XML data library's XPath expression tree: the child axis, which a step leaves unwritten.
package com.tibco.xml.xdata.xpath.expr;

public class ChildAxisExpr extends AxisExpr {

	public static final int CODE = 53;

	public ChildAxisExpr(String whitespace) {
		super(CODE, whitespace);
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
	}
}
