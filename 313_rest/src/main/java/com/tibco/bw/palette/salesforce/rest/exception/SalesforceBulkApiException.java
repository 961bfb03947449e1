/*
 * Checked exception tied to an ErrorCode: the constructor uses that code's message as the
 * exception message and keeps the cause. exceptionCode and exceptionMessage stay null unless a
 * subclass constructor, as in SalesforceParseException and SalesforceRestException, fills them.
 */
package com.tibco.bw.palette.salesforce.rest.exception;

public class SalesforceBulkApiException extends Exception {

    protected ErrorCode errorCode;
    protected String exceptionCode;
    protected String exceptionMessage;

    private static final long serialVersionUID = -3068585048596894443L;

    public SalesforceBulkApiException(ErrorCode errorCode, Exception exception) {
        super(errorCode.getErrorMsg(),exception);
        this.errorCode = errorCode;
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
