/*
 * Declares the localized message constants used for the runtime activity's debug and error
 * logging. The static block passes this class to MessageBundle.initializeMessages when the class
 * loads, before any field is read. The public static BundleMessage fields are not assigned in this
 * file.
 */
package com.tibco.bw.palette.amazoncs.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	
	static {
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }
	
	/**
	 * Base name of the resource bundle that holds the message texts.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.amazoncs.runtime.Resources"; //$NON-NLS-1$
	
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED; 
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;

	public static BundleMessage DEBUG_PLUGIN_CLIENT_CONFIGURATION;
	public static BundleMessage DEBUG_PLUGIN_CLIENT_CONFIGURATIONPROXY;

	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;

	/**
	 * These two error messages match the two AWS SDK failure kinds caught by the executor:
	 * client-side problems and service error responses.
	 */
	public static BundleMessage ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD;
	public static BundleMessage ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD;
	    
	public static BundleMessage ERROR_OCCURED_INVALID_REGION_NAME;
	/**
	 * This group traces which credential path the executor takes and whether client creation
	 * succeeded.
	 */
	public static BundleMessage CREATE_TEMPORARY_CLIENT_USING_INPUT;
	public static BundleMessage CREATE_TEMPORARY_CLIENT_USING_SHAREDRESOURCE;
	public static BundleMessage CREATE_TEMPORARY_KMS_CLIENT_USING_SHAREDRESOURCE;
	public static BundleMessage CREATE_TEMPORARY_S3_CLIENT_USING_SHAREDRESOURCE;	
	public static BundleMessage CLIENT_RESOURCE_KEY;
	public static BundleMessage AMAZON_S3_CLIENT_CREATE_SUCCESS;
	public static BundleMessage AMAZON_KMS_CLIENT_CREATE_SUCCESS;
	public static BundleMessage AMAZON_TEMPORARY_CLIENT_USING_INPUT_SUCCESS;
	public static BundleMessage CREATE_TEMPORARY_S3_CLIENT_USINGIPCRSACC_SHAREDRESOURCE;
	
}
