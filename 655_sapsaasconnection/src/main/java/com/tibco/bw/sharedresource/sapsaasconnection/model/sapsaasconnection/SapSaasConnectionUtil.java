package com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection;

/**
 * String checks for the SAP SaaS connection model and its validator.
 */
public class SapSaasConnectionUtil {

	/**
	 * True for null, the empty string and a string of white space only.
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}
}
