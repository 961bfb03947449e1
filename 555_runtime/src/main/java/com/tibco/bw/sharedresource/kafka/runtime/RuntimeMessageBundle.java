/*
 * Declares localized message keys for the Kafka connection factory's debug logging and its
 * creation-failure error, tied to the bundle name in BUNDLE_NAME.
 */
package com.tibco.bw.sharedresource.kafka.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.kafka.runtime.Resources";
	
	// Debug messages
		
	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;	
	
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;
	
	// Errors
	
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;	
	
	static {
		// The fields have no initializer of their own; this call, made once when the class loads,
		// is what the class relies on to set them.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
	
}
