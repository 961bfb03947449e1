/*
 * Fixed set of error conditions for the bulk palette, each carrying the message text that
 * SalesforceBulkException uses as its exception message.
 */
package com.tibco.bw.palette.sfbulk.design.exception;

public enum ErrorCode {
	LOGIN_EXCEPTION("Could not login with the given credentials"),
	UNABLE_TO_PARSE_DOCUMENT("Unable to parse the document"),
	API_METADATA_FILE_NOT_FOUND("The API Metadata file not found"),
	WSDL_FILE_NOT_FOUND("Salesforce Wsdl File not found"),
	CSV_FILE_NOT_FOUND("CSV Content file not found"),
	CLIENT_RESPONSE_NULL("The response received from the server is null"),
	INVALID_SESSION_ID("Invalid session Id provided");
	
	/**
	 * Set once by the constructor.
	 */
	private String errorMsg;
	
	ErrorCode(String errorMsg){
		this.errorMsg = errorMsg;
	}

	public String getErrorMsg()
	{
		return errorMsg;
	}
	
	
}
