package com.tibco.bw.palette.saphanadb.jdbc.model.helper;

/**
 * Value checks shared by the SAP HANA activity validators.
 */
public class Utils {

	private Utils() {
	}

	/**
	 * Whether a configured value is missing: null, or blank once trimmed.
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}
}
