// Stand-in for the XML data library's XPath expression tree: a node with a type code, children and a
// value, printed back as XPath text. Parser builds it; Expr.create rebuilds a node of a code.
package com.tibco.xml.xdata.xpath;

import com.tibco.xml.xdata.xpath.expr.AndExpr;
import com.tibco.xml.xdata.xpath.expr.AxisExpr;
import com.tibco.xml.xdata.xpath.expr.BinaryExpr;
import com.tibco.xml.xdata.xpath.expr.ChildAxisExpr;
import com.tibco.xml.xdata.xpath.expr.CommentExpr;
import com.tibco.xml.xdata.xpath.expr.EqualsExpr;
import com.tibco.xml.xdata.xpath.expr.ForExpr;
import com.tibco.xml.xdata.xpath.expr.FunctionCallExpr;
import com.tibco.xml.xdata.xpath.expr.IfExpr;
import com.tibco.xml.xdata.xpath.expr.LiteralStringExpr;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;
import com.tibco.xml.xdata.xpath.expr.NameTestExpr;
import com.tibco.xml.xdata.xpath.expr.NegateExpr;
import com.tibco.xml.xdata.xpath.expr.NotEqualsExpr;
import com.tibco.xml.xdata.xpath.expr.NumberExpr;
import com.tibco.xml.xdata.xpath.expr.OrExpr;
import com.tibco.xml.xdata.xpath.expr.ParenExpr;
import com.tibco.xml.xdata.xpath.expr.PredicateExpr;
import com.tibco.xml.xdata.xpath.expr.StepExpr;
import com.tibco.xml.xdata.xpath.expr.UnionExpr;
import com.tibco.xml.xdata.xpath.expr.VariableReferenceExpr;

/**
 * Type codes: 10 +, 11 -, 12 *, 13 div, 14 idiv, 15 mod; 20 =, 21 !=, 22 &lt;, 23 &lt;=, 24 &gt;, 25 &gt;=;
 * 26 and, 27 or; 30 union, 32 union of paths; 50..62 axes (53 child); 100 name test; 200 function
 * call; 201 negation; 202 step; 203 location path; 204 variable reference; 205 predicate; 210 if;
 * 211 for; 212 parentheses; 213 comment; 220 string literal; 221 number.
 * Format styles: 0 plain, 1 in parentheses, 2 without name prefixes, 3 with the parsed whitespace.
 */
public abstract class Expr {

	private final int code;

	private final Expr[] children;

	private final String value;

	private final TextRange textRange;

	private final String whitespace;

	private final String closure;

	protected Expr(TextRange range, String whitespace) {
		this(-1, null, null, range, whitespace, "");
	}

	protected Expr(int code, Expr[] children, String value, TextRange range, String whitespace, String closure) {
		this.code = code;
		this.children = children == null ? new Expr[0] : children.clone();
		this.value = value;
		this.textRange = range;
		this.whitespace = whitespace == null ? "" : whitespace;
		this.closure = closure == null ? "" : closure;
	}

	/** A node of that code, children and value. */
	public static Expr create(int code, Expr[] children, String value, String whitespace, String closure) {
		if (code == ChildAxisExpr.CODE) {
			return new ChildAxisExpr(whitespace);
		}
		if (code >= 50 && code <= 62) {
			return new AxisExpr(code, whitespace);
		}
		switch (code) {
		case 20:
			return new EqualsExpr(children, whitespace, closure);
		case 21:
			return new NotEqualsExpr(children, whitespace, closure);
		case 26:
			return new AndExpr(children, whitespace, closure);
		case 27:
			return new OrExpr(children[0], children[1], null, whitespace);
		case 30:
		case 32:
			return new UnionExpr(code, children, whitespace, closure);
		case 100:
			return new NameTestExpr(value, whitespace);
		case 200:
			return new FunctionCallExpr(value, children, whitespace, closure);
		case 201:
			return new NegateExpr(children[0], whitespace);
		case 202:
			return new StepExpr(children, value, whitespace);
		case 203:
			return new LocationPathExpr(children, value == null ? "/" : value, whitespace);
		case 204:
			return new VariableReferenceExpr(value, whitespace);
		case 205:
			return new PredicateExpr(children[0], children[1], whitespace, closure);
		case 210:
			return new IfExpr(children, whitespace, closure);
		case 211:
			return new ForExpr(value, children, whitespace, closure);
		case 212:
			return new ParenExpr(children, null, whitespace, closure);
		case 213:
			return new CommentExpr(value, children[0], whitespace);
		case 220:
			return new LiteralStringExpr(value, whitespace);
		case 221:
			return new NumberExpr(value, whitespace);
		default:
			if (BinaryExpr.operator(code) != null) {
				return new BinaryExpr(code, children, whitespace, closure);
			}
			throw new IllegalArgumentException("no expression of type " + code);
		}
	}

	public int getExprTypeCode() {
		return code;
	}

	/** The children, in a copy. */
	public Expr[] getChildren() {
		return children.clone();
	}

	/** The node's own text: a name, a literal, a path separator; null where it has none. */
	public String getExprValue() {
		return value;
	}

	/** The whitespace after the expression. */
	public String getWhitespace() {
		return whitespace;
	}

	/** The whitespace after an opening bracket or operator of the expression. */
	public String getRepresentationClosure() {
		return closure;
	}

	public TextRange getTextRange() {
		return textRange;
	}

	/** Appends the expression's text in that style. */
	public abstract void format(StringBuffer toBuffer, int style);

	/** Appends the child in the style handed on to children (parentheses are not). */
	protected static void formatChild(Expr child, StringBuffer toBuffer, int style) {
		child.format(toBuffer, style == 1 ? 0 : style);
		if (style == 3) {
			toBuffer.append(child.getWhitespace());
		}
	}

	@Override
	public String toString() {
		StringBuffer b = new StringBuffer();
		format(b, 0);
		return b.toString();
	}

	/** The text with the whitespace that was parsed. */
	public String toExactString() {
		StringBuffer b = new StringBuffer();
		format(b, 3);
		return b.toString();
	}

	/** The text with name tests printed without their prefixes. */
	public String toStringNoPrefix() {
		StringBuffer b = new StringBuffer();
		format(b, 2);
		return b.toString();
	}
}
