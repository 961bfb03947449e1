package com.tibco.bw.palette.salesforce.rest.util;

/**
 * String checks of the Salesforce REST layer.
 */
public class StringUtils {

	/** True for null and for text that is empty or only white space. */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}
}
