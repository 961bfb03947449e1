/*
 * Declares the localized log and error messages of the bulk palette as static BundleMessage fields
 * and formats them with arguments. No line here assigns the fields. The static block passes the
 * class to MessageBundle.initializeMessages when the class is first initialized, before any field
 * can be read through it. getLocalMessage then turns one of these fields plus string arguments
 * into display text.
 */
package com.tibco.bw.palette.sfbulk.resources;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.neo.localized.MessageBundle;

public class SfbulkMessageBundle extends MessageBundle {
	/**
	 * Resolves to the package name plus ".Resource", that is
	 * com.tibco.bw.palette.sfbulk.resources.Resource.
	 */
	public static final String BUNDLE_NAME = SfbulkMessageBundle.class
			.getPackage().getName() + ".Resource";

	/**
	 * Like every field below, this is non-final and has no initializer: it starts as null and
	 * holds whatever the static initializer's call leaves in it.
	 */
	public static BundleMessage SEPARATOR;

	public static BundleMessage START_OF_THE_ACTIVITY;
	public static BundleMessage END_OF_THE_ACTIVITY;

	public static BundleMessage COMMON_DEBUG_CODE;
	public static BundleMessage ACTIVITY_CONFIG__DEBUG_CODE;
	public static BundleMessage INIT_SOAP_SERVICE;
	public static BundleMessage EXCEP_INIT_SOAP_SERVICE;
	public static BundleMessage GET_API_METADATA;
	public static BundleMessage CHAINED_REQUEST_START;
	public static BundleMessage JOB_ID_PROVIDED;
	public static BundleMessage OUTPUT_FORMAT_FILE_PROVIDED;
	public static BundleMessage USING_EXTERNAL_SESSION_ID;
	public static BundleMessage CONTENT_TYPE_OBTAINED;
	public static BundleMessage BATCH_IDS_OBTAINED;
	public static BundleMessage CONSOLIDATING_BATCH;
	public static BundleMessage GET_RESULT_TO_FILE;
	public static BundleMessage GET_RESULT_TO_ROW;
	public static BundleMessage GET_RESULT_PREPARING_RECORDS;
	public static BundleMessage GET_RESULT_PREPARED_RECORDS;
	public static BundleMessage GET_RESULT_OUTPUT;
	public static BundleMessage SERIAL_PROCESSING_OBTAINED;
	public static BundleMessage OBJECT_TYPE_OBTAINED;
	public static BundleMessage OBJECT_TYPE_SUBSTITUTED;
	
	public static BundleMessage CREATE_JOB_REQUEST_CREATED;
	public static BundleMessage ADD_BATCH_REQUEST_CREATED;
	public static BundleMessage CLOSE_JOB_REQUEST_CREATED;
	
	public static BundleMessage ACTIVITY_TIMEOUT_SET;
	public static BundleMessage EXTERNAL_SESSION_DETAILS;
	public static BundleMessage GOT_API_METADATA;
	public static BundleMessage REQUEST_CREATING;
	public static BundleMessage INVOKING_JERSEY;
	public static BundleMessage EVAL_OUTPUT;
	public static BundleMessage WAIT_INVOCATION;
	public static BundleMessage JOB_NOT_CLOSED;
	public static BundleMessage BATCH_DATA_NOT_CONFIGURED;
	public static BundleMessage NUMBER_BATCHES;
	
	public static BundleMessage OUTPUT_STRING;
	
	public static BundleMessage CHECK_STATUS_CREATED;
	public static BundleMessage WAIT_FOR_COMPLETION;
	public static BundleMessage ERROR_OCCURRED;
	
	// Exception Messages
	public static BundleMessage CONNECTION_NOT_CONFIGURED;
	/**
	 * From here to STATE_NULL_ERROR, each field has a same-named constant in MessageCode.
	 * MessageCode.getCode with the field's name therefore yields the matching error code; for
	 * example, LOGIN_ERROR gives BW-Sfbulk-100009.
	 */
	public static BundleMessage ERROR_PARSING_SOBJECT_INPUT;
	public static BundleMessage PARSE_ERROR;
	public static BundleMessage WSDL_ACCESS_ERROR;
	public static BundleMessage WSDL_PARSE_ERROR;
	public static BundleMessage LOGIN_ERROR;
	public static BundleMessage EXTERNAL_SESSION_DETAILS_ERROR;
	public static BundleMessage JERSEY_REQUEST_FIRE_ERROR;
	public static BundleMessage CONTENT_TYPE_NOT_PROVIDED_ERROR;
	public static BundleMessage OBJECT_TYPE_MISMATCH;
	public static BundleMessage OBJECT_NOT_PROVIDED;
	public static BundleMessage ERROR_CREATING_CREATE_JOB_REQUEST;
	public static BundleMessage ERROR_CREATING_ADD_BATCH_REQUEST;
	public static BundleMessage ADD_BATCH_DATA_NOT_PROVIDED;
	public static BundleMessage IO_ERROR;
	public static BundleMessage RESPONSE_NULL_ERROR;
	public static BundleMessage INTERNAL_ERROR;
	public static BundleMessage JOB_ID_NULL_ERROR;
	public static BundleMessage FILE_FORMAT_MISMATCH_ERROR;
	public static BundleMessage ERROR_CREATING_GET_RESULT_REQUEST;
	public static BundleMessage FORMAT_MISMATCH_ERROR;
	public static BundleMessage ERROR_FOR_GET_RESULT;
	public static BundleMessage INCORRECT_OUTPUT_FORMAT;
	public static BundleMessage ERROR_FOR_CHECK_STATUS;
	public static BundleMessage INCORRECT_NUMBER_ERROR;
	public static BundleMessage ERROR_CREATING_CHECK_STATUS;
	public static BundleMessage INTERVAL_NOT_PROVIDED_ERROR;
	public static BundleMessage TIMEOUT_NOT_PROVIDED_ERROR;
	public static BundleMessage QUERY_NOT_PROVIDED_ERROR;
	public static BundleMessage CONTENT_TYPE_MISMTACH;
	public static BundleMessage STATE_NULL_ERROR;
	
	/**
	 * Unlike the exception fields above it, this one has no counterpart in MessageCode, so
	 * getCode("STATE_PROVIDED") yields only the bare BW-Sfbulk prefix.
	 */
	public static BundleMessage STATE_PROVIDED;
	

	static {
		// Runs once, at class initialization, so the first reference to any field or to
		// getLocalMessage triggers it.
		MessageBundle.initializeMessages(SfbulkMessageBundle.class);
	}

	/**
	 * Formats one message by building a LocalizedMessage from bundleMsg and the arguments and
	 * reading its localized text. When no args are given, the varargs array is empty rather than
	 * null.
	 */
	public static String getLocalMessage(final BundleMessage bundleMsg,
			final String... args) {
		return new LocalizedMessage(bundleMsg, args).getLocalizedMessage();
	}
}
