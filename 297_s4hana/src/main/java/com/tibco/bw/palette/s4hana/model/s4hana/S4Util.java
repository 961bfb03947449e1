package com.tibco.bw.palette.s4hana.model.s4hana;

/**
 * Value checks shared by the S/4HANA activity validators.
 */
public class S4Util {

	private S4Util() {
	}

	/**
	 * Whether a configured value is missing: null, or blank once trimmed.
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}
}
