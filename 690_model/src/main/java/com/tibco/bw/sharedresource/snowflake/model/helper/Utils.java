package com.tibco.bw.sharedresource.snowflake.model.helper;

/**
 * Small string checks for the Snowflake JDBC connection model.
 */
public class Utils {

	/**
	 * True for null, the empty string and a string of white space only.
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}
}
