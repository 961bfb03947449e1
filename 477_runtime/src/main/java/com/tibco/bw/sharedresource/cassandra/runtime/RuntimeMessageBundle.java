/*
 * Declares the localized messages the Cassandra shared-resource factory logs for create, update,
 * delete, start and stop, its configuration summary and its create failure, drawn from the bundle
 * named in BUNDLE_NAME.
 */
package com.tibco.bw.sharedresource.cassandra.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.cassandra.runtime.Resources";

	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
	public static BundleMessage DEBUG_INFO_SHAREDRESOURCE;
	

	static {
		// Runs once at class load; the message fields are not assigned anywhere else in this
		// class.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
