/*
 * SalesforceBulkApiException that also records a separate exception code and message, assigned
 * right after the parent constructor has set the ErrorCode.
 */
package com.tibco.bw.palette.salesforce.rest.exception;

public class SalesforceParseException extends SalesforceBulkApiException {


    private static final long serialVersionUID = 2458590149454916889L;

    public SalesforceParseException(ErrorCode errorCode, Exception exception, String exceptionCode, String exceptionMessage) {
        super(errorCode,exception);
        this.exceptionCode = exceptionCode;
        this.exceptionMessage = exceptionMessage;
    }

}
