/*
 * Declares the runtime's localized messages as public static BundleMessage fields, which the
 * static initializer fills when the class is first used. Three debug messages trace an activity's
 * method calls, inputs and outputs, and the rest report execution failures and rejected inputs
 * such as an empty bucket name or key.
 */
package com.tibco.bw.palette.amazons3.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The messages of the Amazon S3 palette's activities, filled from the bundle that BUNDLE_NAME names.
 */
public class RuntimeMessageBundle extends MessageBundle {

	static {
		// BUNDLE_NAME is a compile-time constant, so it already holds its value when this block
		// runs even though it is declared below; making it non-constant would leave it null at
		// this point.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.amazons3.runtime.Resources"; //$NON-NLS-1$

	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;

	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;
	public static BundleMessage ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD;
	public static BundleMessage ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD;

	public static BundleMessage ERROR_OCCURED_BUCKET_EXISTS;
	public static BundleMessage ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY;
	public static BundleMessage ERROR_OCCURED_INVALID_REGION_NAME;
	public static BundleMessage ERROR_OCCURED_OBJECT_KEY_CANNOT_BE_EMPTY;
	public static BundleMessage ERROR_OCCURED_DESTINATION_OBJECT_KEY_CANNOT_BE_EMPTY;
	public static BundleMessage ERROR_OCCURED_POLICY_CANNOT_BE_EMPTY;
	public static BundleMessage ERROR_OCCURED_DESTINATION_FILE_PATH_CANNOT_BE_EMPTY;
	public static BundleMessage ERROR_OCCURED_MORE_THAN_ONE_SSE_METHOD_SELECTED;
	public static BundleMessage ERROR_OCCURED_SSE_CUSTOMER_KEY_ALGO_CANNOT_BE_EMPTY;
	public static BundleMessage ERROR_OCCURED_EXPRESSION_CANNOT_BE_EMPTY;
}
