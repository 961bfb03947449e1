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
	 * Replaces the first remaining "?" in query with the field's value, formatted for the column's
	 * JDBC type. Calling it once per parameter fills placeholders left to right. Types not handled
	 * here leave query unchanged.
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
			query=query.replaceFirst("\\?", atomBridge.getInteger(atomvalue).toString());
		}
		else if (dataType==Types.BOOLEAN)
		{
			query=query.replaceFirst("\\?", Matcher.quoteReplacement(toBareLiteral(model.getStringValue(field))));
		}
		else if (dataType==Types.BINARY)
		{
			query=query.replaceFirst("\\?", atomBridge.getBase64Binary(atomvalue).toString());
		}
		else if (dataType==Types.BIT)
		{
			query=query.replaceFirst("\\?", Matcher.quoteReplacement(toBareLiteral(model.getStringValue(field))));
		}
		else if (dataType==Types.CHAR)
		{String stringValue=model.getStringValue(field);
			if(stringValue.isEmpty())
			{
				stringValue.isEmpty();
			}
		
			// quotes and backslashes are escaped so the value stays a single literal
			query=query.replaceFirst("\\?", Matcher.quoteReplacement("'"+stringValue.replace("\\", "\\\\").replace("'", "\\'")+"'"));
			
		}
		else if(dataType==Types.DATE)
		{
			String dateInStringFormat = atomBridge.getC14NForm(atomvalue);
			query=query.replaceFirst("\\?", dateInStringFormat);
		}
		else if(dataType==Types.DECIMAL)
		{
			query=query.replaceFirst("\\?", atomBridge.getDecimal(atomvalue).toString());
		}
		else if(dataType==Types.DISTINCT)
		{
			query=query.replaceFirst("\\?", atomBridge.getDecimal(atomvalue).toString());
		}
		else if(dataType==Types.DOUBLE)
		{
			query=query.replaceFirst("\\?", Double.toString(atomBridge.getDouble(atomvalue)));
		}
		else if(dataType==Types.FLOAT)
		{
			query=query.replaceFirst("\\?", Float.toString(atomBridge.getFloat(atomvalue)));
		}
		else if(dataType==Types.INTEGER)
		{
			query=query.replaceFirst("\\?", Integer.toString(atomBridge.getInt(atomvalue)));
		}
		else if(dataType==Types.TIME)
		{
			String InStringFormat = atomBridge.getC14NForm(atomvalue);
			query=query.replaceFirst("\\?", InStringFormat);
		}
		else if(dataType==Types.TIMESTAMP)
		{
			String InStringFormat = atomBridge.getC14NForm(atomvalue);
			query=query.replaceFirst("\\?", InStringFormat);
		}
		else if(dataType==Types.VARCHAR || dataType==Types.VARCHAR)
		{	
			String value=model.getStringValue(field);
			// a value already wrapped in parentheses that forms a list of literals is inserted as-is
			if(value.startsWith("(") && value.endsWith(")") && isLiteralList(value))
			{
				query=query.replaceFirst("\\?", Matcher.quoteReplacement(value));
			}
			else
				query=query.replaceFirst("\\?", Matcher.quoteReplacement("'"+value.replace("\\", "\\\\").replace("'", "\\'")+"'"));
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
	 * Empty text, or any whitespace, quote, parenthesis, comma or backslash, means the token has
	 * to be quoted.
	 */
	private static boolean isBareToken(String token) {
		if (token.isEmpty()) {
			return false;
		}
		for (int i = 0; i < token.length(); i++) {
			char c = token.charAt(i);
			if (Character.isWhitespace(c) || "'\"(),\\".indexOf(c) >= 0) {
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
