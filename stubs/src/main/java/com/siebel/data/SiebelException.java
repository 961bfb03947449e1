// Stand-in for the Siebel Java data bean's exception: only what the project calls.
package com.siebel.data;

public class SiebelException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public SiebelException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	/** An error with its code, its major code (not kept) and its text. */
	public SiebelException(int errorCode, int majorCode, String message) {
		this(errorCode, message);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return getMessage();
	}

	/** The whole error text, with the SBL- codes that it names. */
	public String getDetailedMessage() {
		return getMessage();
	}
}
