/*
 * Holds the localized log and fault messages for the MongoDB runtime, taken from the Resources
 * bundle named by BUNDLE_NAME. The static initializer passes this class to initializeMessages.
 * Activities call format on these fields for fault text and hand them to the logger.
 */
package com.tibco.bw.palette.mongodb.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.mongodb.runtime.Resources";
	public static BundleMessage INFO_MESSAGE;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	public static BundleMessage ERROR_OCCURED_INIT;
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage ERROR_INVALID_CONFIGURATION;
	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;
	public static BundleMessage ERROR_ACTIVITY_OPERATE;
	public static BundleMessage ERROR_GRIDFS_OPERATE;
	public static BundleMessage ERROR_OCCURED_NET_WORK;
	public static BundleMessage ERROR_OCCURED_IO_EXCEPTION;
	public static BundleMessage ERROR_OCCURED_CURSOR_NOT_FOUND_EXCEPTION;
	public static BundleMessage ERROR_MAPREDUCE_OUTPUT_TYPE_INVALID_EXCEPTION;
	public static BundleMessage ERROR_OCCURED_JSON_PARSE;
	public static BundleMessage ERROR_OCCURED_EVENT;
	
	static {
		// Runs once when the class loads, before any activity can reach the message fields.
		initializeMessages(com.tibco.bw.palette.mongodb.runtime.RuntimeMessageBundle.class);
	}

}
