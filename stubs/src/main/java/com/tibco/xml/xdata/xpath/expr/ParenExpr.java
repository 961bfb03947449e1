// Stand-in for the XML data library's XPath expression tree: expressions in parentheses, (a, b).
package com.tibco.xml.xdata.xpath.expr;

import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.TextRange;

public class ParenExpr extends Expr {

	public ParenExpr(Expr inner, TextRange range, String whitespace, String closure) {
		this(new Expr[] { inner }, range, whitespace, closure);
	}

	public ParenExpr(Expr[] inner, TextRange range, String whitespace, String closure) {
		super(212, inner, null, range, whitespace, closure);
	}

	@Override
	public void format(StringBuffer toBuffer, int style) {
		toBuffer.append('(');
		if (style == 3) {
			toBuffer.append(getRepresentationClosure());
		}
		Expr[] c = getChildren();
		for (int i = 0; i < c.length; i++) {
			if (i > 0) {
				toBuffer.append(", ");
			}
			formatChild(c[i], toBuffer, style);
		}
		toBuffer.append(')');
	}
}
