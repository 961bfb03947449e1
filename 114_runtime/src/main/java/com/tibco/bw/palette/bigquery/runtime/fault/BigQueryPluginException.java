package com.tibco.bw.palette.bigquery.runtime.fault;

/**
 * A failure that the BigQuery activities detect themselves, with the error code of its message; the activity
 * turns it into a BigQueryPluginFault with the same code and message.
 */
public class BigQueryPluginException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	public BigQueryPluginException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
