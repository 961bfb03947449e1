/*
 * Carries a numeric error code, kept as its decimal string, and a flag marking plugin-raised
 * errors. The two-argument constructor leaves the flag false, and setters can replace both fields
 * afterwards.
 */
package com.tibco.bw.palette.saphanadb.odata.runtime.fault;

public class SapHanaDatabaseODataPluginException extends Exception {

	private static final long serialVersionUID = 1066723233501022661L;

	private boolean isPluginException;

	private String errorCode;

	public SapHanaDatabaseODataPluginException(final int errorCode,
			final String message) {
		super(message);
		// For example, code 500 is stored as "500"; setErrorCode can later store any string, even
		// a non-numeric one.
		this.errorCode = String.valueOf(errorCode);
		isPluginException = false;
	}

	public SapHanaDatabaseODataPluginException(final int errorCode,
			final String message, boolean isPluginException) {
		super(message);
		this.errorCode = String.valueOf(errorCode);
		this.isPluginException = isPluginException;
	}

	public boolean isPluginException() {
		return isPluginException;
	}

	public void setPluginException(final boolean isPluginException) {
		this.isPluginException = isPluginException;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(final String errorCode) {
		this.errorCode = errorCode;
	}

}
