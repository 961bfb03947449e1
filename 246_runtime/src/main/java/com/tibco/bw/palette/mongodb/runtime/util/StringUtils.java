package com.tibco.bw.palette.mongodb.runtime.util;

/**
 * String checks of the MongoDB activities.
 */
public class StringUtils {

	/** True for null, an empty string or one of spaces only. */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}

	/** True when both are null or equal. */
	public static boolean isEquals(Object one, Object other) {
		return one == null ? other == null : one.equals(other);
	}
}
