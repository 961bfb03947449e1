/*
 * Holds the localized message keys for the sfbulk2 activities as static BundleMessage fields and
 * turns a key plus arguments into display text. The static block passes this class to
 * initializeMessages once, when the class loads. getLocalMessage wraps a key and its arguments in
 * a LocalizedMessage and returns the resulting string.
 */
package com.tibco.bw.palette.sfbulk2;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.neo.localized.MessageBundle;

public class SfbulkMessageBundle extends MessageBundle {

	/**
	 * Evaluates to the package name plus ".Resource", that is
	 * com.tibco.bw.palette.sfbulk2.Resource, naming a resource in this same package.
	 */
	public static final String BUNDLE_NAME = SfbulkMessageBundle.class
			.getPackage().getName() + ".Resource";

	/**
	 * No field below is assigned anywhere in this class; the static block's call to
	 * initializeMessages is the only initialization code here.
	 */
	public static BundleMessage SEPARATOR;

	public static BundleMessage START_OF_THE_ACTIVITY;

	public static BundleMessage COMMON_DEBUG_CODE;

	public static BundleMessage ACTIVITY_TIMEOUT_SET;

	public static BundleMessage EXTERNAL_SESSION_DETAILS;

	public static BundleMessage ERROR_OCCURRED;

	public static BundleMessage OBJECT_TYPE_SUBSTITUTED;

	public static BundleMessage OBJECT_MISMATCH;

	public static BundleMessage ROW_INPUT_NOT_PROVIDED;

	public static BundleMessage FILE_INPUT_NOT_PROVIDED;

	public static BundleMessage FILE_NOT_FOUND;

	public static BundleMessage EXTERNAL_SESSION_NULL;

	public static BundleMessage CONNECTION_NOT_CONFIGURED;

	public static BundleMessage LOGIN_EXCEPTION;

	public static BundleMessage IO_ERROR;

	public static BundleMessage OPERATION_NOT_PROVIDED;

	public static BundleMessage FORMAT_NOT_PROVIDED;

	public static BundleMessage EXTERNAL_ID_NOT_PROVIDED;

	public static BundleMessage PARSE_EXCEPTION;

	public static BundleMessage REST_EXCEPTION;

	public static BundleMessage JSON_EXCEPTION;

	public static BundleMessage QUERY_EMPTY;
	
	public static BundleMessage FILE_DATA_EMPTY;
	
	public static BundleMessage INTERVAL_NOT_PROVIDED;
	
	public static BundleMessage INVALID_OPERATION;
	
	public static BundleMessage RESULT_TYPE_NOT_PROVIDED;
	
	public static BundleMessage JOB_ID_NULL;
	
	public static BundleMessage STATE_NULL;
	
	public static BundleMessage RESPONSE_EMPTY;
	
	public static BundleMessage RESULT_TYPE_INVALID;

	public static BundleMessage FILE_ZERO_RECORDS;

	static {
		initializeMessages(SfbulkMessageBundle.class);
	}

	/** Method to return localized error messages for sfbulk activity. 
	 * @param bundleMsg the BundleMessage
	 * @param args the args
	 * @return the localized message */
public static String getLocalMessage(final BundleMessage bundleMsg, final String... args){
	// The varargs array is passed straight through, so a call with no arguments passes an empty
	// array, not null.
	final LocalizedMessage localMsg = new LocalizedMessage(bundleMsg, args);
	return localMsg.getLocalizedMessage();
}
}
