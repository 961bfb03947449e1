package com.tibco.bw.palette.zendesk.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 *
 *         This class loads the properties from Resources and populates the constants to be used in the plugin
 *
 *         Any messages that are printed using logger to the Studio console should be present in the Resources file
 *         Messages used to print in the exception should also be present in Resources file 
 * 
 */
public class RuntimeMessageBundle extends MessageBundle{
	
	/**
	 * Fully qualified base name of the Resources properties file that holds the texts for the
	 * BundleMessage fields below.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.zendesk.runtime.Resources";

	// Message for DEBUG Messages
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	
	//Error Messages
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;
	public static BundleMessage ERROR_OCCURED_INVALID_CREDENTIALS;
	public static BundleMessage ERROR_OCCURED_TICKET_ID_NOT_AVAILABLE;
	public static BundleMessage ERROR_OCCURED_DELETE_IDS_DO_NOT_EXIST;
	public static BundleMessage ERROR_OCCURED_DELETE_ID_DOES_NOT_EXIST;
	public static BundleMessage ERROR_OCCURED_DELETE_IDS_UNSUCCESSFUL;
	public static BundleMessage ERROR_OCCURED_USER_ID_NOT_AVAILABLE;
	public static BundleMessage ERROR_OCCURED_USERID_AND_EXTERNALID_BOTH_CANNOT_BE_NULL;
	public static BundleMessage ERROR_OCCURED_TICKETID_AND_EXTERNALID_BOTH_CANNOT_BE_NULL;
	public static BundleMessage ERROR_OCCURED_ID_AND_EXTERNALID_BOTH_CANNOT_BE_NULL;
	
	public static BundleMessage DEBUG_FORMAT1;
	
	static {
		// Runs once when the class is first loaded. The BundleMessage fields have no initializers,
		// so any value they hold comes from this call.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
	
}
