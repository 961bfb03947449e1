package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection;

/**
 * String checks for the S4HANA connection model and its validator.
 */
public class S4Util {

	/**
	 * True for null, the empty string and a string of white space only.
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}
}
