/*
 * Subtype of SalesforceBulkApiException that adds an exception code and message on top of the
 * ErrorCode and wrapped cause.
 */
package com.tibco.bw.palette.sfbulk.rest.exception;

public class SalesforceBulkSoapException extends SalesforceBulkApiException {

	private static final long serialVersionUID = 6241313331341987657L;
	
	public SalesforceBulkSoapException(ErrorCode errorCode, Exception exception, String exceptionCode, String exceptionMessage) {
		super(errorCode,exception);
		// Sets the inherited protected fields, which the base class leaves null.
		this.exceptionCode = exceptionCode;
		this.exceptionMessage = exceptionMessage;
	}
	
}
