/*
 * Converts a validation-mode keyword into one of three constants, each holding its keyword, with
 * <n> standing for a row count.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload.dataload;

public enum ValidationMode {

	// applicable values for VALIDATION_MODE -> register any new values here
	RETURN_n_ROWS("RETURN_<n>_ROWS"), RETURN_ERRORS("RETURN_ERRORS"), RETURN_ALL_ERRORS("RETURN_ALL_ERRORS");

	private String validationMode;

	private ValidationMode(String validationMode) {
		this.validationMode = validationMode;
	}

	public String getValidationMode() {
		return validationMode;
	}

	public void setValidationMode(String validationMode) {
		this.validationMode = validationMode;
	}

	/**
	 * Lookup is by exact string, so unrecognised text such as "RETURN_10_ROWS" yields
	 * RETURN_ALL_ERRORS, and null throws NullPointerException.
	 */
	public static ValidationMode getValidationMode(String validationMode) {
		switch (validationMode) {
		case "RETURN_<n>_ROWS":
			return ValidationMode.RETURN_n_ROWS;

		case "RETURN_ERRORS":
			return ValidationMode.RETURN_ERRORS;

		case "RETURN_ALL_ERRORS":
			return ValidationMode.RETURN_ALL_ERRORS;

		// default value
		default:
			return ValidationMode.RETURN_ALL_ERRORS;
		}
	}
}
