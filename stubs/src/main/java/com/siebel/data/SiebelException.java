// Stand-in for the Siebel Java data bean's exception: only what the project calls.
package com.siebel.data;

public class SiebelException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public SiebelException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return getMessage();
	}
}
