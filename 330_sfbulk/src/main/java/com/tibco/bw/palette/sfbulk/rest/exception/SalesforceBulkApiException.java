/*
 * Base checked exception for the connector; it keeps an ErrorCode, whose text becomes the message,
 * and wraps the exception that caused it.
 */
package com.tibco.bw.palette.sfbulk.rest.exception;

public class SalesforceBulkApiException extends Exception {
	protected ErrorCode errorCode;
	/**
	 * This class never sets exceptionCode or exceptionMessage, so they stay null unless a subclass
	 * constructor assigns them.
	 */
	protected String exceptionCode;
	protected String exceptionMessage;

	private static final long serialVersionUID = -3068585048596894443L;
	
	public SalesforceBulkApiException(ErrorCode errorCode,Exception exception) {
		super(errorCode.getErrorMsg(), exception);
		this.errorCode =  errorCode;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}
	
	public String getExceptionCode() {
		return exceptionCode;
	}

	public String getExceptionMessage() {
		return exceptionMessage;
	}
}
