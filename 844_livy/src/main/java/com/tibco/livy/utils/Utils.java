package com.tibco.livy.utils;

/**
 * String checks of the Livy client.
 */
public class Utils {

	/** True for null and "". */
	public static boolean isEmpty(String value) {
		return !isNotEmpty(value);
	}

	/** True when the text holds at least one character; null and "" give false. */
	public static boolean isNotEmpty(String value) {
		return value != null && !value.isEmpty();
	}
}
