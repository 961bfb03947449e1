/*
 * Declares the localized messages used for logging and faults as static BundleMessage fields.
 * Nothing in this code assigns them. The static block passes this class to
 * MessageBundle.initializeMessages together with the resource bundle named by BUNDLE_NAME. It runs
 * once, when the class is first used, so every field reference goes through that initialisation
 * first.
 */
package com.tibco.bw.palette.btp.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle { // This will be the class that actually carries the message, it extends MessageBundle
	public RuntimeMessageBundle() {
	}

	/**
	 * Base name of the properties resource that holds the message texts for the fields below.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.btp.runtime.Resources";
	
	/**
	 * Progress and trace messages: timeout, init, payload, request and response, thread pool and
	 * sensitive-info settings.
	 */
	public static BundleMessage SAPBTP_ACT_TIMEOUT;
	public static BundleMessage SAPBTP_ACT_TIMEOUT_DEFAULT;
	public static BundleMessage SAPBTP_INIT_ACTIVITY;
	public static BundleMessage SAPBTP_ACT_PROPS;
	public static BundleMessage SAPBTP_STARTING_EXECUTION;
	public static BundleMessage SAPBTP_REQUEST_TO_SAPBTP_SERVER;
	public static BundleMessage SAPBTP_RESPONSE_FROM_SAPBTP_SERVER;
	public static BundleMessage SAPBTP_ACT_PAYLOAD_OUTPUT;
	public static BundleMessage SAPBTP_FINISHED_EXECUTION;
	public static BundleMessage SAPBTP_ACTIVITY_COMPLETED;
	public static BundleMessage SAPBTP_UPDATED_URI;
	public static BundleMessage SAPBTP_ACT_PAYLOAD_INPUT;
	public static BundleMessage SAPBTP_SENSITIVE_INFO_FALSE;
	public static BundleMessage SAPBTP_SENSITIVE_INFO_TRUE;
	public static BundleMessage SAPBTP_ACT_INPUT;
	public static BundleMessage SAPBTP_ACT_OUTPUT;
	public static BundleMessage SAPBTP_THREADPOOL_NOT_TERMINATED;
	public static BundleMessage SAPBTP_THREAD_SHUTDOWN_WARN;
	public static BundleMessage SAPBTP_THREAD_CANCEL;

	/**
	 * Failure messages, one for each kind of error such as timeout parsing, HTTP, token, JSON and
	 * file errors.
	 */
	public static BundleMessage SAPBTP_ACT_TIMEOUT_NUMBER_EXCEPTION;
	public static BundleMessage SAPBTP_ACT_TIMEOUT_PROP_NOT_REGISTERED;
	public static BundleMessage SAPBTP_RESPONSE_OUTPUT_MISMATCH;
	public static BundleMessage SAPBTP_CREATE_OUTPUT_FAILED;
	public static BundleMessage SAPBTP_CUSTOMIZE_RUN_FAILED;
	/**
	 * BaseAsyncActivity logs this one with two arguments: the activity name and the exception's
	 * toString text.
	 */
	public static BundleMessage SAPBTP_EXECUTION_INTERRUPTED;
	public static BundleMessage SAPBTP_SET_COMPACT_SERIALIZATION_FAILED;
	public static BundleMessage SAPBTP_EXECUTE_REQUEST_CLIENT_PROTOCOL_EXCEPTION;
	public static BundleMessage SAPBTP_EXECUTE_REQUEST_IOEXCEPTION;
	public static BundleMessage SAPBTP_PARSE_HTTP_RESPONSE_ERROR;
	public static BundleMessage SAPBTP_INVALID_ALGORITHM;
	public static BundleMessage SAPBTP_INVALID_KEY_SPECIFICATIONS;
	public static BundleMessage SAPBTP_INVALID_JSON_MAPPING;
	public static BundleMessage SAPBTP_JSON_PROCESSSING_FAILED;
	public static BundleMessage SAPBTP_FILE_READ_IOEXCEPTION;
	public static BundleMessage SAPBTP_FILE_READ_SECURITY_EXCEPTION;
	public static BundleMessage SAPBTP_GET_PAYLOAD_FAILED;
	public static BundleMessage SAPBTP_DESERIALIZE_JSON_IOEXCEPTION;
	public static BundleMessage SAPBTP_PARSE_HTTP_RESPONSE_IOEXCEPTION;
	public static BundleMessage SAPBTP_PARSE_HTTP_RESPONSE_UNSUPPORTED_CHARSET_EXCEPTION;
	public static BundleMessage SAPBTP_PARSE_HTTP_RESPONSE_ILLEGAL_ARG_EXCEPTION;
	public static BundleMessage SAPBTP_HTTP_RESPONSE_ERROR;
	public static BundleMessage SAPBTP_UNSUPPORTED_ENCODING_EXCEPTION;
	public static BundleMessage SAPBTP_RESPONSE_CODE_NUMBER_EXCEPTION;
	public static BundleMessage SAPBTP_ACCESS_TOKEN_EXCEPTION;
	public static BundleMessage SAPBTP_ACCESS_TOKEN_INTERRUPTED_EXCEPTION;
	public static BundleMessage SAPBTP_ACCESS_TOKEN_ILLEGAL_ARG_EXCEPTION;
	public static BundleMessage SAPBTP_ACCESS_TOKEN_SECURITY_EXCEPTION;
	public static BundleMessage SAPBTP_ACCESS_TOKEN_PARSE_EXCEPTION;
	public static BundleMessage SAPBTP_MAP_OUTPUT_EXCEPTION;
	public static BundleMessage SAPBTP_NO_OAUTH_RESOURCE;
	public static BundleMessage SAPBTP_NO_VALID_BASIC_AUTH_DETAILS;
	public static BundleMessage SAPBTP_REQUEST_BODY_PARSE_EXCEPTION;
	
	static {
		// Runs after the field declarations above, so initialisation sees every field.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}

}
