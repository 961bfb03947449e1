/*
 * Declares the runtime's log and error messages as static BundleMessage fields and fills them from
 * the resource bundle named by BUNDLE_NAME when the class loads. Callers such as BaseAsyncActivity
 * and ConsumeODataActivity log through these fields or format them into fault messages.
 */
package com.tibco.bw.palette.saphanadb.odata.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The RuntimeMessageBundle holds the log messages of the OData runtime
 *
 */

public class RuntimeMessageBundle extends MessageBundle {
	/**
	 * Base name of the properties bundle that holds the message texts for the fields below.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.saphanadb.odata.runtime.Resources";
		
	public static BundleMessage ODATA_EVENTS;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	public static BundleMessage DEBUG_HTTP_REQUEST_URL;
	public static BundleMessage DEBUG_JSON_INPUT;
	public static BundleMessage OUTPUT_VALIDATION_PROPERTY;
	public static BundleMessage UNEXPECTED_ERROR;
	public static BundleMessage ACTIVITY_INIT_FAILED;
	public static BundleMessage OBFUSCATION_DECRYPTION_FAILED;
	public static BundleMessage OUTPUT_SCHMEA_ACCESS_FAILED;
	public static BundleMessage METADATA_FETCH_FAILED;
	public static BundleMessage READ_RECORD_FAILED;
	public static BundleMessage READ_FEED_FAILED;
	public static BundleMessage CREATE_RECORD_FAILED;
	public static BundleMessage UPDATE_RECORD_FAILED;
	public static BundleMessage DELETE_RECORD_FAILED;
	public static BundleMessage DATA_TYPE_PROCESSING_FAILED;
	public static BundleMessage INCORRECT_URL;
	public static BundleMessage HTTP_CONNECTION_FAILED;
	public static BundleMessage EDM_ERROR;
	public static BundleMessage IO_ERROR;
	public static BundleMessage OUTPUT_CREATE_FAILED;
	public static BundleMessage RECORD_NOT_FOUND;
	
	static {
		// Runs once, when the class is first initialized, so the fields are populated before any
		// caller reads them through this class.
		initializeMessages(RuntimeMessageBundle.class);
	}
	
}
