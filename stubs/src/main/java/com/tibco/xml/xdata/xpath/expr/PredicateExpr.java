// Stand-in for the XML data library's XPath expression tree: an expression filtered by a predicate, base[predicate].
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;

public class PredicateExpr extends Expr {

	public PredicateExpr(Expr base, Expr predicate, String whitespace, String closure) {
		super(205, new Expr[] { base, predicate }, null, null, whitespace, closure);
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
		Expr[] c = getChildren();
		formatChild(c[0], toBuffer, style);
		toBuffer.append('[');
		if (style == 3) {
			toBuffer.append(getRepresentationClosure());
		}
		formatChild(c[1], toBuffer, style);
		toBuffer.append(']');
	}
}
