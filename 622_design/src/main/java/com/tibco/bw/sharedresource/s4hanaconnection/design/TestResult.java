package com.tibco.bw.sharedresource.s4hanaconnection.design;

/**
 * The outcome of a connection test: whether it succeeded, and the message to show either way.
 */
public class TestResult {

	// a test succeeds unless it says otherwise: the connections' tests set only their failures
	private boolean success = true;
	private String successMessage = null;
	private String errorMessage = null;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getSuccessMessage() {
		return successMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
