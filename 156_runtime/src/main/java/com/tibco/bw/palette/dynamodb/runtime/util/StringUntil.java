package com.tibco.bw.palette.dynamodb.runtime.util;

/**
 * String checks of the DynamoDB activities.
 */
public class StringUntil {

	/** True for null and for the empty string. */
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
