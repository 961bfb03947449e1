package com.tibco.bw.palette.salesforce.rest.login;

/**
 * The OAuth token endpoint's error answer: its error code and description.
 */
public class SalesforceSessionError {
	private String error;
	private String errorDescription;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
}
