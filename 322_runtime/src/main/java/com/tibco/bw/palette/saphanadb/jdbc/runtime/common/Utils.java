package com.tibco.bw.palette.saphanadb.jdbc.runtime.common;

/**
 * Text helpers of the statements that the operations build.
 */
public class Utils {

	private Utils() {
	}

	/**
	 * The text before the last occurrence of the substring, e.g. "A, B, " less ", " is "A, B"; the
	 * text itself when the substring is not in it.
	 */
	public static String removeLastSubstring(String text, String substring) {
		int lastIndex = text.lastIndexOf(substring);
		return lastIndex == -1 ? text : text.substring(0, lastIndex);
	}
}
