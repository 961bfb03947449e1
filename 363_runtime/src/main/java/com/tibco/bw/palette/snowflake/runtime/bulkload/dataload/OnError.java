/*
 * Converts an on-error keyword into a constant whose string is that keyword, with <num> marking
 * where a count or percentage goes.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload.dataload;

public enum OnError {

	// register any new values here
	CONTINUE("CONTINUE"), SKIP_FILE("SKIP_FILE"), SKIP_FILE_ERROR_COUNT("SKIP_FILE_<num>"), SKIP_FILE_ERROR_PERCENTAGE(
			"SKIP_FILE_<num>%"), ABORT_STATEMENT("ABORT_STATEMENT");

	private String onError;

	private OnError(String onError) {
		this.onError = onError;
	}

	public String getOnError() {
		return onError;
	}

	public void setOnError(String onError) {
		this.onError = onError;
	}

	/**
	 * Matching is exact and case-sensitive, so "skip_file" or a filled-in "SKIP_FILE_5" returns
	 * CONTINUE, and null throws NullPointerException.
	 */
	public static OnError getOnError(String onError) {
		switch (onError) {
		case "CONTINUE":
			return OnError.CONTINUE;
		case "SKIP_FILE":
			return OnError.SKIP_FILE;
		case "SKIP_FILE_<num>":
			return OnError.SKIP_FILE_ERROR_COUNT;
		case "SKIP_FILE_<num>%":
			return OnError.SKIP_FILE_ERROR_PERCENTAGE;
		case "ABORT_STATEMENT":
			return OnError.ABORT_STATEMENT;

		// default value
		default:
			return OnError.CONTINUE;
		}
	}
}
