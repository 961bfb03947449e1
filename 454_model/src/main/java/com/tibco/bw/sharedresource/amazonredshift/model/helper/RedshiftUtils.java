package com.tibco.bw.sharedresource.amazonredshift.model.helper;

/**
 * Small string checks for the Redshift connection model.
 */
public class RedshiftUtils {

	/**
	 * True for null, the empty string and a string of white space only.
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}
}
