package com.tibco.bw.palette.amazonredshift.model.helper;

/**
 * Checks shared by the Amazon Redshift palette's validators.
 */
public class Utils {

	public static boolean isEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}
}
