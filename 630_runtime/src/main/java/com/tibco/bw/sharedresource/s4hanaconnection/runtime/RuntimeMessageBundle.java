/*
 * Holds the localized log messages used by the shared resource lifecycle code as public static
 * fields, which are handed, together with this class, to the inherited initializeMessages when the
 * class first loads.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.s4hanaconnection.runtime.Resources";
	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;

	public static BundleMessage DEBUG_THREAD_NUM;

	public static BundleMessage WARN_THREAD_ILLEGAL_PARAMETER;
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
	
	static {
		// Runs once at class initialization, so other classes read these fields only after this
		// call has returned.
		initializeMessages(RuntimeMessageBundle.class);
	}
}
