package com.tibco.plugin.hadoop;

import java.util.Collection;

/**
 * Emptiness checks that the Hadoop clients and screens share.
 */
public class Utils {

	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	public static boolean isNotEmpty(String value) {
		return !isEmpty(value);
	}

	public static boolean isNotEmpty(Collection<?> values) {
		return values != null && !values.isEmpty();
	}
}
