/*
 * Lists the kinds of failure the bulk connector's exceptions can report, each tied to a fixed
 * readable message that SalesforceBulkApiException passes to Exception as its message text.
 */
package com.tibco.bw.palette.sfbulk.rest.exception;

/**
 * Callers pick a constant when they build a SalesforceBulkApiException or one of its subtypes.
 * That constant's text becomes the exception's getMessage(), so editing a message here changes
 * what users see in faults.
 */
public enum ErrorCode {
	
	LOGIN_EXCEPTION("Could not login with the given credentials"),
	UNABLE_TO_PARSE_DOCUMENT("Unable to parse the document"),
	API_METADATA_FILE_NOT_FOUND("The salesforce API Metadata file is not found in the workspace"),
	WSDL_FILE_NOT_FOUND("The salesforce wsdl file could not be found in the workspace"),
	CSV_FILE_NOT_FOUND("The CSV file containing batch data is not found"),
	CLIENT_RESPONSE_NULL("The response received is null"),
	INVALID_SESSION_ID("The sessionId provided in the request is not valid"),
	RETRY_FAILED("Retry mechanism failed for request"),
	INTERNAL_ERROR("Something went wrong in internal processing"),
	RESPONSE_NULL("Response recieved is null"),
	CONTENT_TYPE_NULL("Content type input by user is null"),
	OBJECT_DATA_NOT_CONFIGURED("The salesforce object data is not configured by user"),
	CSV_WITHOUT_HEADER("The CSV file does not contain header"),
	JSON_FILE_NOT_FOUND("The JSON file containing batch data is not found"),
	XML_FILE_NOT_FOUND("The XML file containing batch data is not found"),
	BATCH_SIZE_NOT_PROVIDED("The batch size input is not provided by user"),
	JOB_ID_NULL("The job id input is not provided by user"),
	/**
	 * The messages of INTERVAL_ZERO and TIMEOUT_ZERO tie a zero interval or timeout to the case
	 * where wait for completion is true.
	 */
	INTERVAL_ZERO("The interval time is zero for wait for completon true"),
	TIMEOUT_ZERO("The timeout given is zero for wait for completion true"),
	JOB_INFO_NULL("The job information is null"),
	UNABLE_TO_PARSE_BINARY_FILE("Unable to parse the binary attachment file"),
	MAPPER_NOT_CONFIGURED("Field Mapper entries are not configured for the sObjects"),
	OPERATION_NOT_PROVIDED("The operation parameter is not provided for Salesforce Bulk Operation Activity"),
	OBJECT_NOT_PROVIDED("The object parameter is not provided for Salesforce Bulk Operation Activity"),
	EXTERNAL_ID_NOT_PROVIDED("External Id not provided for operation upsert"),
	BATCH_DATA_FILE_NOT_CONFIGURED("File containing batch data is not configured"),
	INPUT_SOBJECT_NULL("sObject Data not provided in input row tab for contentType : ROW"),
	OBJECT_TYPE_MISMATCH("Object Type provided in the input and the one substituted on the sObject does not match"),
	JERSEY_CALL_ERROR_OCCURED("Error occured during API call processing"),
	EXTERNAL_SESSION_DETAILS_NOT_PROVIDED("External Session Id used but sessionId or serverUrl not provided"),
	FILE_FORMAT_MISMATCH("Output File provided does not match the output format provided"),
	FORMAT_MISMATCH("Format provided in Get Result does not match format provided in Bulk Operation"),
	OUTPUT_FORMAT_INCORRECT("Format is not provided or is not correct"),
	INVALID_SERVER_URL("The URL provided in request is not valid"),
	/**
	 * The semicolon ends the constant list, so new codes go before it, each passing its message to
	 * the constructor below.
	 */
	QUERY_EMPTY("Query is empty or invalid");
	
	/**
	 * Only the constructor assigns this field, so each constant's message stays fixed once the
	 * enum is loaded.
	 */
	private String errorMsg;

	private ErrorCode(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
	/**
	 * Returns the text given to the constant; the base exception's constructor reads it for its
	 * message.
	 */
	public String getErrorMsg() {
		return errorMsg;
	}
}
