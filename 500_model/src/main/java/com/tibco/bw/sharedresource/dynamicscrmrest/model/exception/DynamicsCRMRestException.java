/*
 * Checked exception for the connection model that carries a code string alongside its message.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.exception;

public class DynamicsCRMRestException extends Exception {

	String exceptionCode;
	private static final long serialVersionUID = 1021117723570351404L;

	public DynamicsCRMRestException(String exceptionCode, String message) {
		super(message);
		this.exceptionCode = exceptionCode;
	}

	public DynamicsCRMRestException(Exception ex) {
		super(ex);
		// The wrapped exception's message becomes the code, so the code is null when that message
		// is null.
		exceptionCode = ex.getMessage();
	}

	public String getMessage() {
		return super.getMessage();
	}

	public String getExceptionCode() {
		return this.exceptionCode;
	}

}
