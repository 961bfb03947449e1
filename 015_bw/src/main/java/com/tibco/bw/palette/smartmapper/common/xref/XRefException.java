/*
 * Carries an optional error code next to the message and cause. Only the two constructors that
 * take a code set it, so getErrorCode returns null for exceptions built with the other four.
 */
package com.tibco.bw.palette.smartmapper.common.xref;

/**
 * A failure of the cross-reference service; the code names the kind of failure.
 */
public class XRefException extends Exception {

	private String code;

	public XRefException() {
		super();
	}

	public XRefException(String message) {
		super(message);
	}

	public XRefException(String code, String message) {
		super(message);
		this.code = code;
	}

	public XRefException(Throwable cause) {
		super(cause);
	}

	public XRefException(String message, Throwable cause) {
		super(message, cause);
	}

	public XRefException(String code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public String getErrorCode() {
		return code;
	}
}
