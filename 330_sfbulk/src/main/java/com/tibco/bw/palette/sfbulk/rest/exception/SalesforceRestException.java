/*
 * Subtype of SalesforceBulkApiException that carries an extra exception code and message along
 * with the ErrorCode and cause.
 */
package com.tibco.bw.palette.sfbulk.rest.exception;

public class SalesforceRestException extends SalesforceBulkApiException {

	private static final long serialVersionUID = -6224193324685427661L;
	
	public SalesforceRestException(ErrorCode errorCode, Exception exception, String exceptionCode, String exceptionMessage) {
		super(errorCode,exception);
		// Fills the inherited fields that getExceptionCode and getExceptionMessage read.
		this.exceptionCode = exceptionCode;
		this.exceptionMessage = exceptionMessage;
	}
	
}
