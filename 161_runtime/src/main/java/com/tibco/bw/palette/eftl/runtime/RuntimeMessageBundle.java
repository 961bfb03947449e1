/*
 * Holds the localized BundleMessage constants used for debug tracing and for eFTL connection,
 * message build, publish, subscription, processing and acknowledgement errors, looked up from the
 * Resources bundle named in BUNDLE_NAME.
 */
package com.tibco.bw.palette.eftl.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.eftl.runtime.Resources";

	/**
	 * None of these fields has an initializer; they are left to the initializeMessages call in the
	 * static block below.
	 */
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;
	public static BundleMessage EFTL_CONNECTION_MESSAGE_ERROR;
	public static BundleMessage EFTL_BUILD_MESSAGE_ERROR;
	public static BundleMessage EFTL_PUBLISH_MESSAGE_ERROR;
	public static BundleMessage EFTL_SUBSCRIBTION_ERROR;
	public static BundleMessage EFTL_PROCESS_MESSAGE_ERROR;
	public static BundleMessage EFTL_ACK_MESSAGE_ERROR;
	public static BundleMessage CONNECTION_RESET_ATTEMPT;
	

	static {
		// Runs once when the class is loaded and passes this class so its static BundleMessage
		// fields can be set up.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
