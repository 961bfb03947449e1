/*
 * Holds the runtime messages as static BundleMessage fields: debug messages for creating,
 * updating, deleting, starting and stopping the shared resource, plus one error for a failed
 * create.
 */
package com.tibco.bw.sharedresource.twitter.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Runtime Message Bundle
 */
public class RuntimeMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.twitter.runtime.Resources";
	
	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;
	
	
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
	
	static {
		// Runs once when the class loads, so it comes before any read of the fields above.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
	

}
