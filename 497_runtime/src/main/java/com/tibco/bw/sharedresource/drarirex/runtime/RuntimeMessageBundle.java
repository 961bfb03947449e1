/*
 * Holds static message handles for shared resource lifecycle events (create, update, delete,
 * start, stop, failed creation, hot update) in a message bundle subclass.
 */
package com.tibco.bw.sharedresource.drarirex.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

	// init

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.drarirex.runtime.Resources";

	static {
		// Runs once at class load; no field below is assigned in this class, so each holds what
		// this call sets, otherwise null.
		initializeMessages(RuntimeMessageBundle.class);
	}

	// bundle messages

	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
	public static BundleMessage INFO_HOT_UPDATE_REQUEST;
	public static BundleMessage INFO_HOT_UPDATE_REQUEST_COMPLETED;
	public static BundleMessage TRACE_HOTUPDATE_SR;

}
