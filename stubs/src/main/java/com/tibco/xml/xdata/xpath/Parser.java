// Stand-in for the XML data library's XPath parser: reads an XPath 2.0 expression (paths, steps with
// axes and predicates, operators, function calls, literals, if, for, comments) into the Expr tree.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Parser {

	private static final List<String> KIND_TESTS = Arrays.asList("node", "text", "comment",
			"processing-instruction", "element", "attribute", "document-node", "schema-element", "schema-attribute");

	private static final List<String> COMPARISONS = Arrays.asList("=", "!=", "<", "<=", ">", ">=");

	/** One token: its kind (n name, $ variable, 9 number, ' string, c comment, o symbol), text and the whitespace after it. */
	private static final class Token {
		final char kind;
		final String text;
		final int start;
		String space = "";

		Token(char kind, String text, int start) {
			this.kind = kind;
			this.text = text;
			this.start = start;
		}
	}

	private final String source;

	private final List<Token> tokens = new ArrayList<Token>();

	private int pos;

	private Parser(String source) {
		this.source = source;
		tokenize();
	}

	/** The tree of the expression; IllegalArgumentException when it is not XPath. */
	public static Expr parse(String xpath) {
		if (xpath == null) {
			throw new IllegalArgumentException("no expression");
		}
		Parser p = new Parser(xpath);
		Expr e = p.expr();
		if (p.pos < p.tokens.size()) {
			throw p.error("unexpected " + p.peek().text);
		}
		return e;
	}

	private void tokenize() {
		int i = 0;
		int n = source.length();
		while (i < n) {
			char c = source.charAt(i);
			int s = i;
			if (Character.isWhitespace(c)) {
				while (i < n && Character.isWhitespace(source.charAt(i))) {
					i++;
				}
				if (!tokens.isEmpty()) {
					tokens.get(tokens.size() - 1).space += source.substring(s, i);
				}
				continue;
			}
			if (source.startsWith("(:", i)) {
				int end = source.indexOf(":)", i + 2);
				i = end < 0 ? n : end + 2;
				tokens.add(new Token('c', source.substring(s, i), s));
			} else if (c == '"' || c == '\'') {
				StringBuilder b = new StringBuilder();
				i++;
				while (true) {
					if (i >= n) {
						throw new IllegalArgumentException("unclosed string in " + source);
					}
					if (source.charAt(i) == c) {
						if (i + 1 < n && source.charAt(i + 1) == c) {
							b.append(c);
							i += 2;
							continue;
						}
						i++;
						break;
					}
					b.append(source.charAt(i++));
				}
				tokens.add(new Token('\'', b.toString(), s));
			} else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(source.charAt(i + 1)))) {
				while (i < n && (Character.isDigit(source.charAt(i)) || source.charAt(i) == '.')) {
					i++;
				}
				if (i < n && (source.charAt(i) == 'e' || source.charAt(i) == 'E')) {
					i++;
					if (i < n && (source.charAt(i) == '+' || source.charAt(i) == '-')) {
						i++;
					}
					while (i < n && Character.isDigit(source.charAt(i))) {
						i++;
					}
				}
				tokens.add(new Token('9', source.substring(s, i), s));
			} else if (c == '$') {
				i = name(i + 1);
				tokens.add(new Token('$', source.substring(s + 1, i), s));
			} else if (isNameStart(c)) {
				i = name(i);
				if (i + 1 < n && source.charAt(i) == ':' && source.charAt(i + 1) == '*') {
					i += 2;
				}
				tokens.add(new Token('n', source.substring(s, i), s));
			} else {
				String two = i + 1 < n ? source.substring(i, i + 2) : "";
				String sym = Arrays.asList("//", "::", "..", "!=", "<=", ">=").contains(two) ? two : String.valueOf(c);
				i += sym.length();
				tokens.add(new Token('o', sym, s));
			}
		}
	}

	private static boolean isNameStart(char c) {
		return Character.isLetter(c) || c == '_';
	}

	/** The end of the (prefixed) name that starts there. */
	private int name(int i) {
		int n = source.length();
		int s = i;
		while (i < n && (Character.isLetterOrDigit(source.charAt(i)) || "_-.".indexOf(source.charAt(i)) >= 0)) {
			i++;
		}
		if (i > s && i + 1 < n && source.charAt(i) == ':' && isNameStart(source.charAt(i + 1))) {
			i = name(i + 1);
		}
		return i;
	}

	private IllegalArgumentException error(String what) {
		return new IllegalArgumentException(what + " in XPath: " + source);
	}

	private Token peek() {
		return pos < tokens.size() ? tokens.get(pos) : null;
	}

	private Token peek(int ahead) {
		return pos + ahead < tokens.size() ? tokens.get(pos + ahead) : null;
	}

	private boolean at(String text) {
		Token t = peek();
		return t != null && (t.kind == 'o' || t.kind == 'n') && t.text.equals(text);
	}

	private Token next() {
		if (pos >= tokens.size()) {
			throw error("unexpected end");
		}
		return tokens.get(pos++);
	}

	private Token expect(String text) {
		if (!at(text)) {
			throw error("expected " + text);
		}
		return next();
	}

	private TextRange range(int startToken) {
		Token last = tokens.get(Math.max(startToken, pos - 1));
		return new TextRange(tokens.get(startToken).start, last.start + last.text.length());
	}

	private String spaceBefore() {
		return pos > 0 ? tokens.get(pos - 1).space : "";
	}

	private Expr expr() {
		return exprSingle();
	}

	private Expr exprSingle() {
		Token t = peek();
		Token t1 = peek(1);
		if (t != null && t.kind == 'n' && t1 != null) {
			if (t.text.equals("if") && t1.text.equals("(")) {
				next();
				String closure = next().space;
				Expr c = expr();
				expect(")");
				expect("then");
				Expr a = exprSingle();
				expect("else");
				Expr b = exprSingle();
				return new IfExpr(new Expr[] { c, a, b }, "", closure);
			}
			if (t.text.equals("for") && t1.kind == '$') {
				next();
				String var = next().text;
				expect("in");
				Expr in = exprSingle();
				expect("return");
				Expr ret = exprSingle();
				return new ForExpr(var, new Expr[] { in, ret }, "", "");
			}
		}
		return or();
	}

	private Expr or() {
		Expr left = and();
		while (at("or")) {
			next();
			left = new OrExpr(left, and(), null, "");
		}
		return left;
	}

	private Expr and() {
		Expr left = comparison();
		while (at("and")) {
			String closure = next().space;
			left = new AndExpr(new Expr[] { left, comparison() }, "", closure);
		}
		return left;
	}

	private Expr comparison() {
		Expr left = additive();
		Token t = peek();
		if (t != null && t.kind == 'o' && COMPARISONS.contains(t.text)) {
			next();
			Expr[] both = { left, additive() };
			int code = 20 + COMPARISONS.indexOf(t.text);
			return code == 20 ? new EqualsExpr(both, "", t.space)
					: code == 21 ? new NotEqualsExpr(both, "", t.space)
							: new BinaryExpr(code, both, "", t.space);
		}
		return left;
	}

	private Expr additive() {
		Expr left = multiplicative();
		while (at("+") || at("-")) {
			Token t = next();
			left = new BinaryExpr(t.text.equals("+") ? 10 : 11, new Expr[] { left, multiplicative() }, "", t.space);
		}
		return left;
	}

	private Expr multiplicative() {
		Expr left = unary();
		while (at("*") || at("div") || at("idiv") || at("mod")) {
			Token t = next();
			int code = t.text.equals("*") ? 12 : t.text.equals("div") ? 13 : t.text.equals("idiv") ? 14 : 15;
			left = new BinaryExpr(code, new Expr[] { left, unary() }, "", t.space);
		}
		return left;
	}

	private Expr unary() {
		if (at("-")) {
			next();
			Expr operand = unary();
			return new NegateExpr(operand, "");
		}
		return union();
	}

	private Expr union() {
		Expr first = path();
		if (!at("|")) {
			return first;
		}
		List<Expr> operands = new ArrayList<Expr>();
		operands.add(first);
		boolean paths = first instanceof LocationPathExpr;
		String closure = "";
		while (at("|")) {
			closure = next().space;
			Expr e = path();
			paths &= e instanceof LocationPathExpr;
			operands.add(e);
		}
		return new UnionExpr(paths ? 32 : 30, operands.toArray(new Expr[0]), "", closure);
	}

	private Expr path() {
		if (at("/") || at("//")) {
			String sep = next().text;
			if (!startsStep()) {
				return new LocationPathExpr(new Expr[0], sep, spaceBefore());
			}
			Expr left = new LocationPathExpr(new Expr[] { step() }, sep, "");
			return relative(left);
		}
		return relative(stepOrFilter());
	}

	private Expr relative(Expr left) {
		while (at("/") || at("//")) {
			String sep = next().text;
			left = new LocationPathExpr(new Expr[] { left, step() }, sep, "");
		}
		return left;
	}

	private boolean startsStep() {
		Token t = peek();
		return t != null && (t.kind == 'n' || at("*") || at("@") || at(".") || at(".."));
	}

	private Expr stepOrFilter() {
		Token t = peek();
		if (t == null) {
			throw error("unexpected end");
		}
		boolean call = t.kind == 'n' && peek(1) != null && peek(1).text.equals("(") && !KIND_TESTS.contains(t.text);
		boolean axis = t.kind == 'n' && peek(1) != null && peek(1).text.equals("::");
		if (t.kind == 'n' && !call || axis || at("*") || at("@") || at(".") || at("..")) {
			return step();
		}
		Expr e = primary();
		while (at("[")) {
			e = predicate(e);
		}
		return e;
	}

	private Expr predicate(Expr base) {
		String closure = next().space;
		Expr p = expr();
		expect("]");
		return new PredicateExpr(base, p, spaceBefore(), closure);
	}

	private Expr step() {
		Expr s;
		if (at(".") || at("..")) {
			String v = next().text;
			Expr[] c = { new AxisExpr(v.equals(".") ? 62 : 59, ""), new NameTestExpr("node()", "") };
			s = new StepExpr(c, v, spaceBefore());
		} else {
			Expr axis;
			if (at("@")) {
				next();
				axis = new AxisExpr(52, "");
			} else if (peek() != null && peek().kind == 'n' && peek(1) != null && peek(1).text.equals("::")) {
				int code = AxisExpr.code(peek().text);
				if (code < 0) {
					throw error("no axis " + peek().text);
				}
				next();
				next();
				axis = new AxisExpr(code, "");
			} else {
				axis = new ChildAxisExpr("");
			}
			String test = nodeTest();
			s = new StepExpr(new Expr[] { axis, new NameTestExpr(test, "") }, test, spaceBefore());
		}
		while (at("[")) {
			s = predicate(s);
		}
		return s;
	}

	private String nodeTest() {
		Token t = next();
		if (t.text.equals("*")) {
			return "*";
		}
		if (t.kind != 'n') {
			throw error("expected a name, found " + t.text);
		}
		if (KIND_TESTS.contains(t.text) && at("(")) {
			StringBuilder b = new StringBuilder(t.text).append(next().text);
			int depth = 1;
			while (depth > 0) {
				Token a = next();
				depth += a.text.equals("(") ? 1 : a.text.equals(")") ? -1 : 0;
				b.append(a.text);
			}
			return b.toString();
		}
		return t.text;
	}

	private Expr primary() {
		int start = pos;
		Token t = next();
		switch (t.kind) {
		case '\'':
			return new LiteralStringExpr(t.text, t.space);
		case '9':
			return new NumberExpr(t.text, t.space);
		case '$':
			return new VariableReferenceExpr(t.text, t.space);
		case 'c':
			return new CommentExpr(t.text, exprSingle(), "");
		case 'n': {
			String closure = next().space;
			List<Expr> args = new ArrayList<Expr>();
			if (!at(")")) {
				args.add(exprSingle());
				while (at(",")) {
					next();
					args.add(exprSingle());
				}
			}
			expect(")");
			return new FunctionCallExpr(t.text, args.toArray(new Expr[0]), spaceBefore(), closure);
		}
		default:
			if (t.text.equals("(")) {
				String closure = t.space;
				if (at(")")) {
					next();
					return new ParenExpr(new Expr[0], range(start), spaceBefore(), closure);
				}
				List<Expr> items = new ArrayList<Expr>();
				items.add(exprSingle());
				while (at(",")) {
					next();
					items.add(exprSingle());
				}
				expect(")");
				return new ParenExpr(items.toArray(new Expr[0]), range(start), spaceBefore(), closure);
			}
			throw error("unexpected " + t.text);
		}
	}
}
