package com.tibco.bw.palette.siebel.sblcom.utils;

public class FilterSearchSpecification {

	/**
	 * Builds a search expression for the given value: an "_EVAL(...)" value
	 * is unwrapped, any other value is quoted with its single quotes doubled,
	 * and an empty value becomes "is NULL".
	 */
	public static String addFilter(String sAttr, String sValue) {
		String strQuote = "'", sTemp;
		final String quotes[] = { "\'", "\"" };
		final char special_chars[] = { '\'', '\"' };
		String srchExpr = new String(sValue == null ? "" : sValue);
		final String EVAL_STRING[] = { "_EVAL(" };
		final char SEVAL_STRING = ')';
		int nToCheck, ilLenExpr, ilLenEval;

		nToCheck = 1;
		ilLenExpr = srchExpr.length();
		ilLenEval = EVAL_STRING[0].length();
		sTemp = "";
		// Values shorter than "_EVAL(" leave sTemp empty, so the first test is true and the ||
		// never reaches charAt(ilLenExpr - 1), which would fail on an empty value.
		if (ilLenExpr >= ilLenEval)
			sTemp = srchExpr.substring(0, EVAL_STRING[0].length());
		if (!sTemp.equalsIgnoreCase(EVAL_STRING[0])
				|| srchExpr.charAt(ilLenExpr - 1) != SEVAL_STRING) {
			// Double every single quote, then wrap the expression in quotes
			int iQuotePos = 0;
			StringBuffer tempSrchExpr = new StringBuffer(srchExpr);
			// nToCheck is 1, so only single quotes are doubled and double quotes pass through.
			// Example: O'Neil becomes 'O''Neil'.
			for (int i = 0; i < nToCheck; i++) {
				iQuotePos = tempSrchExpr.toString().indexOf(special_chars[i]);
				while (iQuotePos != -1) {
					tempSrchExpr.insert(iQuotePos, quotes[i]);
					// Resume two past the found quote so the same quote is not found again.
					iQuotePos = tempSrchExpr.toString().indexOf(
							special_chars[i], iQuotePos + 2);
				}
			}
			tempSrchExpr.insert(0, strQuote);
			tempSrchExpr.insert(tempSrchExpr.length(), strQuote);
			srchExpr = tempSrchExpr.toString();
		} else
			srchExpr = srchExpr.substring(ilLenEval, ilLenExpr - 1);
		// Null or empty input gives "is NULL" whatever srchExpr holds.
		if (sValue != null && sValue.length() != 0)
			sValue = srchExpr;
		else
			sValue = "is NULL";
		return sValue;
	}
}
