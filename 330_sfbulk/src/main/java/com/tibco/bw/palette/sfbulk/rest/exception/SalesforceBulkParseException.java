/*
 * Subtype of SalesforceBulkApiException that also records an exception code and message alongside
 * the ErrorCode and cause.
 */
package com.tibco.bw.palette.sfbulk.rest.exception;

public class SalesforceBulkParseException extends SalesforceBulkApiException {

	private static final long serialVersionUID = 2458590149454916889L;
	
	public SalesforceBulkParseException(ErrorCode errorCode, Exception exception, String exceptionCode, String exceptionMessage) {
		super(errorCode,exception);
		// Assigned after super(), so the inherited getters return these values instead of null.
		this.exceptionCode = exceptionCode;
		this.exceptionMessage = exceptionMessage;
	}
}
