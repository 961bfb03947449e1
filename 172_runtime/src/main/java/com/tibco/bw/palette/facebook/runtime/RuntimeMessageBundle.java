/*
 * Holds the runtime's localized message handles and their numeric codes. Each BundleMessage field
 * is paired with a String constant; callers pass the code together with the formatted message when
 * they log or raise an event. The static initializer hands this class to
 * MessageBundle.initializeMessages with the resource bundle named by BUNDLE_NAME. The message
 * fields are therefore meant to be set once the class loads, before any caller formats them.
 */
package com.tibco.bw.palette.facebook.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	/**
	 * Base name of the resource bundle that supplies the message texts.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.facebook.runtime.Resources"; //$NON-NLS-1$

	public static BundleMessage FB_DEBUG_INFORMATION;
	/**
	 * The debug code sits apart from the 5000xx error codes; the event source's log helper uses it
	 * for every debug line.
	 */
	public static final String FB_DEBUG_INFORMATION_ERROR_CODE = "200000";//$NON-NLS-1$

	public static BundleMessage FB_ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage FB_UNSUPPORTE_DENCODING_EXCEPTION;
	public static BundleMessage FB_CONNECTION_ERROR;
	public static BundleMessage FB_EXECUTE_OPERATION_FAIELD;
	/**
	 * The message the event source logs when sending DELETE or undeploying the servlet fails
	 * during stop.
	 */
	public static BundleMessage FB_GENERIC_ACTIVITY_ERROR;
	public static BundleMessage FB_TOKEN_EXCEPTION;
	/**
	 * Error codes run in sequence from 500000 to 500025, each unique to one message; 500026 is the
	 * next number not used here.
	 */
	public static final String FB_ERROR_OCCURED_RETRIEVE_RESULT_ERROR_CODE = "500000";//$NON-NLS-1$
	public static final String FB_UNSUPPORTE_DENCODING_EXCEPTION_ERROR_CODE = "500001";//$NON-NLS-1$
	public static final String FB_CONNECTION_ERROR_CODE = "500002";//$NON-NLS-1$
	public static final String FB_EXECUTE_OPERATION_FAIELD_ERROR_CODE = "500003";//$NON-NLS-1$
	public static final String FB_GENERIC_ACTIVITY_ERROR_CODE = "500004";//$NON-NLS-1$
	/**
	 * Used for a failure to decrypt the token in init and for registration errors whose message
	 * contains "190".
	 */
	public static final String FB_TOKEN_EXCEPTION_ERROR_CODE = "500005";//$NON-NLS-1$

	public static BundleMessage FB_PUBLISH_EXECUTING_METHOD;
	public static BundleMessage FB_PUBLISH_EVENT_PRIVACY_TYPE_SCOPE;
	public static BundleMessage FB_PUBLISH_FILE_NOT_FOUND_EXCEPTION;
	public static final String FB_PUBLISH_EXECUTING_METHOD_ERROR_CODE = "500006";//$NON-NLS-1$
	public static final String FB_PUBLISH_EVENT_PRIVACY_TYPE_SCOPE_ERROR_CODE = "500007";//$NON-NLS-1$
	public static final String FB_PUBLISH_FILE_NOT_FOUND_EXCEPTION_ERROR_CODE = "500008";//$NON-NLS-1$

	public static BundleMessage FB_GRAPHQUERY_FB_RETURN_FALSE;
	public static final String FB_GRAPHQUERY_FB_RETURN_FALSE_ERROR_CODE = "500009";//$NON-NLS-1$

	public static BundleMessage FB_EX_NUMBER_FORMAT;
	public static BundleMessage FB_EX_JAXB_CONVERTION;
	public static BundleMessage FB_EX_INVALID_XML;
	public static BundleMessage FB_EX_SAX;
	public static BundleMessage FB_EX_PARSING_XML;
	public static BundleMessage FB_EX_INPUT_INVALID;
	public static final String FB_EX_NUMBER_FORMAT_ERROR_CODE = "500010";//$NON-NLS-1$
	public static final String FB_EX_JAXB_CONVERTION_ERROR_CODE = "500011";//$NON-NLS-1$
	public static final String FB_EX_INVALID_XML_ERROR_CODE = "500012";//$NON-NLS-1$
	public static final String FB_EX_SAX_ERROR_CODE = "500013";//$NON-NLS-1$
	public static final String FB_EX_PARSING_XML_ERROR_CODE = "500014";//$NON-NLS-1$
	public static final String FB_EX_INPUT_INVALID_ERROR_CODE = "500015";//$NON-NLS-1$

	public static BundleMessage FB_EX_NULL_RETURN;
	public static BundleMessage FB_EX_IO;
	public static BundleMessage FB_EX_FQL;
	public static BundleMessage FB_EX_NULL_SCH_NODE;
	public static BundleMessage EX_PARSE_CONFIG;
	public static final String FB_EX_NULL_RETURN_ERROR_CODE = "500016";//$NON-NLS-1$
	public static final String FB_EX_IO_ERROR_CODE = "500017";//$NON-NLS-1$
	public static final String FB_EX_FQL_ERROR_CODE = "500018";//$NON-NLS-1$
	public static final String FB_EX_NULL_SCH_NODE_ERROR_CODE = "500019";//$NON-NLS-1$
	public static final String FB_EX_PARSE_CONFIG_ERROR_CODE = "500020";//$NON-NLS-1$

	/**
	 * The event source uses this message for a dropped connection and for any registration failure
	 * that matches no more specific case.
	 */
	public static BundleMessage FB_EX_EVENTSOURCE;
	public static BundleMessage FB_EX_STOP_SERVER;
	public static BundleMessage FB_EX_START_SERVER;
	/**
	 * Raised as an event when deploying the listener's servlet fails in start.
	 */
	public static BundleMessage FB_RTL_SERVER_START_FAIL;
	public static BundleMessage FB_JSON_TO_OBJECT;
	public static final String FB_EX_EVENTSOURCE_ERROR_CODE = "500021";//$NON-NLS-1$
	public static final String FB_EX_STOP_SERVER_ERROR_CODE = "500022";//$NON-NLS-1$
	public static final String FB_EX_START_SERVER_ERROR_CODE = "500023";//$NON-NLS-1$
	public static final String FB_RTL_SERVER_START_FAIL_ERROR_CODE = "500024";
	public static final String FB_JSON_TO_OBJECT_ERROR_CODE = "500025";

	
	static {
		// initialize resource bundle
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}

}
