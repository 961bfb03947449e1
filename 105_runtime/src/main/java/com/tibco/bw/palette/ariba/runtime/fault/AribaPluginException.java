/*
 * Checked exception that carries an error code and a flag marking whether the failure counts as a
 * plugin exception. The code is given as an int and kept as its decimal string.
 */
package com.tibco.bw.palette.ariba.runtime.fault;

public class AribaPluginException extends Exception {

	private static final long serialVersionUID = 7413816248498695125L;
	private boolean isPluginException;
	private String errorCode;

	public AribaPluginException(int errorCode, String errorMessage) {
		super(errorMessage);
		// The int code is stored as text, so 500 becomes "500"; setErrorCode can later replace it
		// with any string.
		this.errorCode = String.valueOf(errorCode);
		// The two-argument constructor always leaves the flag false; only the three-argument form
		// or setPluginException sets it.
		this.isPluginException = false;

	}

	public AribaPluginException(int errorCode, String errorMessage, boolean pluginException) {
		super(errorMessage);
		this.errorCode = String.valueOf(errorCode);
		this.isPluginException = pluginException;
	}

	public boolean isPluginException() {
		return isPluginException;
	}

	public void setPluginException(boolean isPluginException) {
		this.isPluginException = isPluginException;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

}
