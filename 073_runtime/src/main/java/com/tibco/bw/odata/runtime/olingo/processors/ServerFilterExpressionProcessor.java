/*
 * Evaluates an OData $filter expression against one entity. Olingo walks the parsed tree from the
 * leaves up, calling one visit method per node and passing each child's result into its parent.
 * Members become the entity's property values, and literals become null, String, Boolean or
 * BigDecimal. Operators and string functions then combine those values, so the root of a filter
 * yields a Boolean. Numbers from any source are brought to BigDecimal by number(), so that
 * comparisons and arithmetic work across Integer, Double and literal values. Unsupported nodes
 * fail with 501 and wrongly typed operands with 400, both as ODataApplicationException.
 */
package com.tibco.bw.odata.runtime.olingo.processors;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import org.apache.olingo.commons.api.data.Entity;
import org.apache.olingo.commons.api.data.Property;
import org.apache.olingo.commons.api.edm.EdmEnumType;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.commons.api.http.HttpStatusCode;
import org.apache.olingo.server.api.ODataApplicationException;
import org.apache.olingo.server.api.uri.UriInfoResource;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourcePrimitiveProperty;
import org.apache.olingo.server.api.uri.queryoption.expression.BinaryOperatorKind;
import org.apache.olingo.server.api.uri.queryoption.expression.Expression;
import org.apache.olingo.server.api.uri.queryoption.expression.ExpressionVisitException;
import org.apache.olingo.server.api.uri.queryoption.expression.ExpressionVisitor;
import org.apache.olingo.server.api.uri.queryoption.expression.Literal;
import org.apache.olingo.server.api.uri.queryoption.expression.MethodKind;
import org.apache.olingo.server.api.uri.queryoption.expression.UnaryOperatorKind;

/**
 * Evaluates a $filter expression on one entity: its members are the entity's primitive properties, its literals
 * strings, numbers, booleans and null; the logical, comparison and arithmetic operators and the string functions
 * give the value of the expression (a Boolean for a filter).
 */
public class ServerFilterExpressionProcessor implements ExpressionVisitor<Object> {

	/**
	 * The entity whose properties member expressions read; it is fixed per instance, so one
	 * processor evaluates filters against one entity.
	 */
	private final Entity entity;

	public ServerFilterExpressionProcessor(Entity entity) {
		this.entity = entity;
	}

	@Override
	public Object visitMember(UriInfoResource member) throws ExpressionVisitException, ODataApplicationException {
		// Only a single-segment path naming a primitive property is resolved; paths with more
		// segments or other resource kinds fall through to 501. A property absent from the entity
		// yields null, which then takes part in comparisons as null rather than failing.
		List<UriResource> parts = member.getUriResourceParts();
		if (parts.size() == 1 && parts.get(0) instanceof UriResourcePrimitiveProperty) {
			String name = ((UriResourcePrimitiveProperty) parts.get(0)).getProperty().getName();
			Property property = entity.getProperty(name);
			return property == null ? null : property.getValue();
		}
		throw notImplemented("Only primitive properties can be filtered on");
	}

	@Override
	public Object visitLiteral(Literal literal) {
		// Literal text keeps its OData form, so the quoted string 'O''Neil' has its quotes
		// stripped and its doubled quote unescaped, giving O'Neil.
		String text = literal.getText();
		if (text == null || "null".equals(text)) {
			return null;
		}
		if (text.length() >= 2 && text.startsWith("'") && text.endsWith("'")) {
			return text.substring(1, text.length() - 1).replace("''", "'");
		}
		if ("true".equals(text) || "false".equals(text)) {
			return Boolean.valueOf(text);
		}
		try {
			// A trailing type-suffix letter is dropped before parsing, so 2.5d becomes BigDecimal
			// 2.5 and 10L becomes 10; text that still is not a number is returned as its raw
			// String.
			return new BigDecimal(text.replaceAll("[mMdDfFlL]$", ""));
		} catch (NumberFormatException e) {
			return text;
		}
	}

	@Override
	public Object visitUnaryOperator(UnaryOperatorKind operator, Object operand) throws ODataApplicationException {
		// NOT needs a Boolean and MINUS needs a Number; anything else, including a null property
		// value, is a 400.
		if (operator == UnaryOperatorKind.NOT && operand instanceof Boolean) {
			return !(Boolean) operand;
		}
		if (operator == UnaryOperatorKind.MINUS && number(operand) != null) {
			return number(operand).negate();
		}
		throw badRequest("Invalid operand for " + operator);
	}

	@Override
	public Object visitBinaryOperator(BinaryOperatorKind operator, Object left, Object right) throws ODataApplicationException {
		switch (operator) {
		case AND:
		case OR:
			// A null operand here, such as a missing property, gives a 400 rather than false.
			if (!(left instanceof Boolean) || !(right instanceof Boolean)) {
				throw badRequest("Boolean operands are needed for " + operator);
			}
			return operator == BinaryOperatorKind.AND ? (Boolean) left && (Boolean) right : (Boolean) left || (Boolean) right;
		case EQ:
			// EQ and NE go through compare, where null equals only null, so Name eq null is true
			// for a missing property.
			return compare(left, right) == 0;
		case NE:
			return compare(left, right) != 0;
		case GT:
			// Ordering tests are false whenever either side is null, so a null never satisfies gt,
			// ge, lt or le, even though compare would order it first.
			return left != null && right != null && compare(left, right) > 0;
		case GE:
			return left != null && right != null && compare(left, right) >= 0;
		case LT:
			return left != null && right != null && compare(left, right) < 0;
		case LE:
			return left != null && right != null && compare(left, right) <= 0;
		case ADD:
		case SUB:
		case MUL:
		case DIV:
		case MOD:
			BigDecimal a = number(left);
			BigDecimal b = number(right);
			if (a == null || b == null) {
				throw badRequest("Numeric operands are needed for " + operator);
			}
			switch (operator) {
			case ADD:
				return a.add(b);
			case SUB:
				return a.subtract(b);
			case MUL:
				return a.multiply(b);
			case DIV:
				// Division rounds to 16 significant digits (DECIMAL64), so 1 div 3 gives
				// 0.3333333333333333 instead of failing on a non-terminating result.
				return a.divide(b, java.math.MathContext.DECIMAL64);
			default:
				// MOD uses remainder, whose sign follows the dividend: -7 mod 3 gives -1.
				return a.remainder(b);
			}
		default:
			throw notImplemented("Operator " + operator + " is not supported");
		}
	}

	@Override
	public Object visitMethodCall(MethodKind method, List<Object> parameters) throws ODataApplicationException {
		// Arguments are reduced to their toString text, so a numeric argument such as BigDecimal
		// 12 is searched for as "12"; a missing or null argument becomes null.
		String first = parameters.isEmpty() || parameters.get(0) == null ? null : parameters.get(0).toString();
		String second = parameters.size() < 2 || parameters.get(1) == null ? null : parameters.get(1).toString();
		switch (method) {
		case CONTAINS:
			// The string tests return false rather than null when either side is null.
			return first != null && second != null && first.contains(second);
		case STARTSWITH:
			return first != null && second != null && first.startsWith(second);
		case ENDSWITH:
			return first != null && second != null && first.endsWith(second);
		case TOLOWER:
			return first == null ? null : first.toLowerCase(Locale.ROOT);
		case TOUPPER:
			return first == null ? null : first.toUpperCase(Locale.ROOT);
		case TRIM:
			return first == null ? null : first.trim();
		case LENGTH:
			// Lengths and positions come back as BigDecimal so they can feed comparisons and
			// arithmetic; for example, indexof('abc','c') gives 2, and a string that is not found
			// gives -1.
			return first == null ? null : new BigDecimal(first.length());
		case INDEXOF:
			return first == null || second == null ? null : new BigDecimal(first.indexOf(second));
		case CONCAT:
			// A null part counts as empty text, so concat(null,'x') gives 'x'.
			return (first == null ? "" : first) + (second == null ? "" : second);
		case SUBSTRING:
			if (first == null || number(parameters.get(1)) == null) {
				return null;
			}
			// The start is clamped to 0..length and the optional length to what is left. For
			// example, substring('hello',3,10) gives start 3 and length min(2,10)=2, so 'lo';
			// substring('hello',9) gives start 5, so ''.
			int start = Math.max(0, Math.min(number(parameters.get(1)).intValue(), first.length()));
			if (parameters.size() > 2 && number(parameters.get(2)) != null) {
				return first.substring(start, start + Math.max(0, Math.min(first.length() - start, number(parameters.get(2)).intValue())));
			}
			return first.substring(start);
		default:
			throw notImplemented("Method " + method + " is not supported");
		}
	}

	@Override
	public Object visitLambdaExpression(String lambdaFunction, String lambdaVariable, Expression expression) throws ODataApplicationException {
		throw notImplemented("Lambda expressions are not supported");
	}

	@Override
	public Object visitAlias(String aliasName) throws ODataApplicationException {
		throw notImplemented("Aliases are not supported");
	}

	@Override
	public Object visitTypeLiteral(EdmType type) throws ODataApplicationException {
		throw notImplemented("Type literals are not supported");
	}

	@Override
	public Object visitLambdaReference(String variableName) throws ODataApplicationException {
		throw notImplemented("Lambda references are not supported");
	}

	@Override
	public Object visitEnum(EdmEnumType type, List<String> enumValues) throws ODataApplicationException {
		throw notImplemented("Enumerations are not supported");
	}

	/** Compares numbers by value, and other values by their natural order (null before all). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compare(Object left, Object right) throws ODataApplicationException {
		// Null sorts before everything and is equal only to null.
		if (left == null || right == null) {
			return left == right ? 0 : left == null ? -1 : 1;
		}
		// Numbers compare by value whatever their class, so Integer 5 equals literal 5.0, because
		// BigDecimal.compareTo ignores scale.
		if (number(left) != null && number(right) != null) {
			return number(left).compareTo(number(right));
		}
		// Same-class Comparables such as two Strings or two Booleans use their own order; other
		// mixes fall back to comparing their toString text.
		if (left instanceof Comparable && left.getClass().isInstance(right)) {
			return ((Comparable) left).compareTo(right);
		}
		return left.toString().compareTo(right.toString());
	}

	private static BigDecimal number(Object value) {
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		if (value instanceof Number) {
			// Other Number types go through their toString, so a Double 0.1 becomes exactly 0.1
			// rather than its binary expansion.
			return new BigDecimal(value.toString());
		}
		return null;
	}

	private static ODataApplicationException badRequest(String message) {
		return new ODataApplicationException(message, HttpStatusCode.BAD_REQUEST.getStatusCode(), Locale.ENGLISH);
	}

	private static ODataApplicationException notImplemented(String message) {
		return new ODataApplicationException(message, HttpStatusCode.NOT_IMPLEMENTED.getStatusCode(), Locale.ENGLISH);
	}
}
