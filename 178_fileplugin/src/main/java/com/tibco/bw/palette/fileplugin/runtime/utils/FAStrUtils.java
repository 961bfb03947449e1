package com.tibco.bw.palette.fileplugin.runtime.utils;

import java.util.ArrayList;

public class FAStrUtils {

	/**
	 * Transfer string to int, returning defaultValue if it cannot be parsed
	 */
	public static int str2int(final String value, final int defaultValue) {
		// A null, empty or non-decimal value also throws inside parseInt, so all of these give
		// defaultValue.
		int ret = defaultValue;
		try {
			ret = Integer.parseInt(value, 10);
		} catch (final Exception e) {
		}
		return ret;
	}

	/**
	 * Transfer  string "true" to boolean type
	 */
	public static boolean isTrue(final String value) {
		if (value == null) {
			return false;
		}
		return value.equalsIgnoreCase("true");
	}

	/**
	 * Two nulls count as equal. Otherwise both sides are trimmed and compared ignoring case, so "
	 * Abc" equals "abc ".
	 */
	public static boolean equals_nosensitive(final String A, final String B) {
		if (A == null) {
			if (B == null) {
				return true;
			} else {
				return false;
			}
		}
		if (B == null) {
			return false;
		}
		return A.trim().equalsIgnoreCase(B.trim());
	}
	
	/**
	 * Splits on commas without trimming, so "1,2" gives [1, 2] but "1, 2" fails at " 2". On
	 * failure the array keeps its full length and the entries from the bad one onward stay 0:
	 * "1,x,3" gives [1, 0, 0].
	 */
	public static long[] str2long(final String str) {
		if (str == null || "".equals(str)) {
			return new long[0];
		}
		final String[] value = str.split(",");
		final long[] ret = new long[value.length];
		try {
			for (int i = 0; i < value.length; i++) {
				final long temp = Long.parseLong(value[i], 10);
				ret[i] = temp;	
			}
		} catch (final NumberFormatException nfe) {
			System.out.println("NumberFormatException: " + nfe.getMessage());
			return ret;
		}
		return ret;
	}
	/**
	 * Method converts string to an array of strings.
	 * This method removes any double quotes from string.
	 * @param src - string to convert
	 * @return array of string values otherwice null
	 */
	public static String[] str2array(final String src) {
		// Null or blank input returns null, not an empty array.
		String[] ret = null;
		if (src == null || src.trim().isEmpty()) {
			return ret;
		}
		final ArrayList<String> value = new ArrayList<String>();
		//get substring first between double quotes
		//then split other strings by space
		int spaceIdx = 0;
		int quotedIdx = 0;
		String field = "";
		// Example: a "b c"  d gives [a, b c, d]. A quote that is never closed takes the rest of
		// the string, without its opening quote. Only spaces separate tokens, not tabs.
		for(String subStr = src.trim(); subStr.length() > 0; ){
			if ( subStr.startsWith("\"") ){
				quotedIdx = subStr.indexOf("\"", 1);
				if(quotedIdx >= 0){
					field = subStr.substring(1, quotedIdx);
					value.add(field);
					subStr = subStr.substring(quotedIdx+1).trim();
				}else{
					value.add(subStr.substring(1));
					break;
				}
			}else{
				spaceIdx = subStr.indexOf(" ");
				if (spaceIdx > 0){
					field = subStr.substring(0, spaceIdx);
					value.add(field);
					subStr = subStr.substring(spaceIdx+1).trim();
				}else{
					value.add(subStr);
					break;
				}
			}
		}//end for
		final String[] tmp = new String[value.size()];
		return value.toArray(tmp);
	}//end method
}
