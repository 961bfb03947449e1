/*
 * String constants for IDoc confirmation: element names of the activity output and input, status
 * keys for a start run, result field names, and two upper-case operation names with the parameter
 * names they use.
 */
package com.tibco.bw.palette.sap.runtime.util;

public interface IdocConfirmationContants {

	String ACTIVITY_OUTPUT_ROOT_ELEMENT_NAME  = "ActivityOutputType";
	String ACTIVITY_OUTPUT_ELEMENT_NAME = "output";
	String ACTIVITY_INPUT_REQUIRED_ELEMENT_NAME = "required";
	String ACTIVITY_INPUT_OPTIONAL_ELEMENT_NAME = "optional";
	String START_RUN_SUCCESSFULLY = "Succeed";
	String START_RUN_STATUS = "Status";
	String START_RUN_SLEEP_TIME = "SleepTime";
	
	/**
	 * Implementing classes inherit these as public static final fields. TID and TID_FIELD hold the
	 * same text.
	 */
	String TID = "TID";
	String CORRELATIONID = "correlationID";
	String ERROR_MESSAAGE = "errorMessage";
	String IDOC_NUMBER = "idocNumber";
	String IDOC_STATUS = "idocStatus";
	String QUEUENAME = "queueName";
	String SUCCESS_MESSAGE = "successMessage";
	
	String GET_STATUS_FROM_IDOCNR  = "GET_STATUS_FROM_IDOCNR";
	String INBOUND_IDOCS_FOR_TID = "INBOUND_IDOCS_FOR_TID";
	String IDOCNR =  "IDOCNR";
	String TID_FIELD = "TID";
	
	String I_DOCNUM = "I_DOCNUM";
}
