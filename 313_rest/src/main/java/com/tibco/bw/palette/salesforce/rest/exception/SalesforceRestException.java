/*
 * SalesforceBulkApiException that also records an exception code and message passed in by the
 * caller, written straight into the inherited protected fields.
 */
package com.tibco.bw.palette.salesforce.rest.exception;

public class SalesforceRestException extends SalesforceBulkApiException {

   private static final long serialVersionUID = -6224193324685427661L;

   public SalesforceRestException(ErrorCode errorCode, Exception exception, String exceptionCode, String exceptionMessage) {
      super(errorCode, exception);
      super.exceptionCode = exceptionCode;
      super.exceptionMessage = exceptionMessage;
   }

}
