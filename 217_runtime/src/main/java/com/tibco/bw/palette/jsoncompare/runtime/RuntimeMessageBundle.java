/*
 * Declares the BundleMessage fields used for the activity's debug logs and fault messages, with
 * BUNDLE_NAME naming the resource bundle.
 */
package com.tibco.bw.palette.jsoncompare.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Message Bundle for the activity runtime messages
 */
public class RuntimeMessageBundle extends MessageBundle{
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.jsoncompare.runtime.Resources";

	static {
		// Runs once when the class loads, passing it to MessageBundle.initializeMessages; this
		// class itself never assigns the message fields.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
	
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;
}
