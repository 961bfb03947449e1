package com.tibco.bw.palette.sfbulk.util;

/**
 * String checks of the bulk palette.
 */
public class StringUtil {

	/** True for null and for text that is empty or only white space. */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}

	public static boolean isNotEmpty(String value) {
		return !isEmpty(value);
	}
}
