package com.tibco.bw.palette.sfbulk2.util;

import java.sql.Types;
import java.util.regex.Matcher;

import com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters;

import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;

public class StatementValueSubstitutor {
	
	/**
	 * Replaces the first remaining "?" outside quoted literals in query with the field's value,
	 * formatted for the column's JDBC type. Calling it once per parameter fills placeholders left
	 * to right. Types not handled here leave query unchanged.
	 */
	public static <N, A> String substituteValue(ProcessingContext<N> ctx, String query, N field,PreparedParameters columnMeta,int rownum) {
		
		int dataType=columnMeta.getDataType();
		TypedContext<N, A> tc = ctx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		TypedModel<N, A> model = tc.getModel();
		String ColName=columnMeta.getParameterName();
		A atomvalue = null;
		try {
			atomvalue = atomBridge.unwrapAtom(model.getValue(field));
		} catch (AtomCastException e) {
			e.printStackTrace();
		}
	
		
		if(dataType==Types.BIGINT)
		{
			query=replacePlaceholder(query, atomBridge.getInteger(atomvalue).toString());
		}
		else if (dataType==Types.BOOLEAN)
		{
			query=replacePlaceholder(query, Matcher.quoteReplacement(toBareLiteral(model.getStringValue(field))));
		}
		else if (dataType==Types.BINARY)
		{
			query=replacePlaceholder(query, atomBridge.getBase64Binary(atomvalue).toString());
		}
		else if (dataType==Types.BIT)
		{
			query=replacePlaceholder(query, Matcher.quoteReplacement(toBareLiteral(model.getStringValue(field))));
		}
		else if (dataType==Types.CHAR)
		{String stringValue=model.getStringValue(field);
			if(stringValue.isEmpty())
			{
				stringValue.isEmpty();
			}
		
			// quotes and backslashes are escaped so the value stays a single literal
			query=replacePlaceholder(query, Matcher.quoteReplacement("'"+stringValue.replace("\\", "\\\\").replace("'", "\\'")+"'"));
			
		}
		else if(dataType==Types.DATE)
		{
			String dateInStringFormat = atomBridge.getC14NForm(atomvalue);
			query=replacePlaceholder(query, dateInStringFormat);
		}
		else if(dataType==Types.DECIMAL)
		{
			query=replacePlaceholder(query, atomBridge.getDecimal(atomvalue).toString());
		}
		else if(dataType==Types.DISTINCT)
		{
			query=replacePlaceholder(query, atomBridge.getDecimal(atomvalue).toString());
		}
		else if(dataType==Types.DOUBLE)
		{
			query=replacePlaceholder(query, Double.toString(atomBridge.getDouble(atomvalue)));
		}
		else if(dataType==Types.FLOAT)
		{
			query=replacePlaceholder(query, Float.toString(atomBridge.getFloat(atomvalue)));
		}
		else if(dataType==Types.INTEGER)
		{
			query=replacePlaceholder(query, Integer.toString(atomBridge.getInt(atomvalue)));
		}
		else if(dataType==Types.TIME)
		{
			String InStringFormat = atomBridge.getC14NForm(atomvalue);
			query=replacePlaceholder(query, InStringFormat);
		}
		else if(dataType==Types.TIMESTAMP)
		{
			String InStringFormat = atomBridge.getC14NForm(atomvalue);
			query=replacePlaceholder(query, InStringFormat);
		}
		else if(dataType==Types.VARCHAR || dataType==Types.VARCHAR)
		{	
			String value=model.getStringValue(field);
			// a value already wrapped in parentheses that forms a list of literals is inserted as-is
			if(value.startsWith("(") && value.endsWith(")") && isLiteralList(value))
			{
				query=replacePlaceholder(query, Matcher.quoteReplacement(value));
			}
			else
				query=replacePlaceholder(query, Matcher.quoteReplacement("'"+value.replace("\\", "\\\\").replace("'", "\\'")+"'"));
		}

		return query;		
	}

	/**
	 * Replaces the first "?" outside quoted literals as replaceFirst would, so that a "?" inside a
	 * value put in before, or inside a literal of the query, is not taken for a placeholder. A
	 * backslash in a literal escapes the next character.
	 */
	private static String replacePlaceholder(String query, String replacement) {
		boolean quoted = false;
		for (int i = 0; i < query.length(); i++) {
			char c = query.charAt(i);
			if (quoted && c == '\\') {
				i++;
			} else if (c == '\'') {
				quoted = !quoted;
			} else if (c == '?' && !quoted) {
				return query.substring(0, i) + query.substring(i).replaceFirst("\\?", replacement);
			}
		}
		return query;
	}

	/**
	 * Backslashes are doubled before quotes are escaped, so the added escapes are not doubled
	 * again. O'Brien becomes 'O\'Brien'.
	 */
	private static String quoteLiteral(String value) {
		return "'"+value.replace("\\", "\\\\").replace("'", "\\'")+"'";
	}

	/**
	 * A trimmed single plain token such as true or 1 goes in unquoted. Anything else is quoted
	 * whole, untrimmed.
	 */
	private static String toBareLiteral(String value) {
		String trimmed = value.trim();
		return isBareToken(trimmed) ? trimmed : quoteLiteral(value);
	}

	/**
	 * Empty text, or any whitespace, quote, parenthesis, comma, backslash or question mark, means
	 * the token has to be quoted.
	 */
	private static boolean isBareToken(String token) {
		if (token.isEmpty()) {
			return false;
		}
		for (int i = 0; i < token.length(); i++) {
			char c = token.charAt(i);
			if (Character.isWhitespace(c) || "'\"(),\\?".indexOf(c) >= 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Accepts only a comma-separated list of quoted or bare tokens, such as "('a', 1, x)". "()",
	 * an empty item like "(1,)" or an unclosed quote gives false.
	 */
	private static boolean isLiteralList(String value) {
		String inner = value.substring(1, value.length() - 1);
		int i = 0;
		int n = inner.length();
		while (true) {
			while (i < n && Character.isWhitespace(inner.charAt(i))) i++;
			if (i >= n) return false;
			int start = i;
			if (inner.charAt(i) == '\'') {
				i++;
				while (i < n && inner.charAt(i) != '\'') i += inner.charAt(i) == '\\' ? 2 : 1;
				if (i >= n) return false;
				i++;
			} else {
				while (i < n && inner.charAt(i) != ',' && !Character.isWhitespace(inner.charAt(i))) i++;
				if (!isBareToken(inner.substring(start, i))) return false;
			}
			while (i < n && Character.isWhitespace(inner.charAt(i))) i++;
			if (i >= n) return true;
			if (inner.charAt(i) != ',') return false;
			i++;
		}
	}
	
}
