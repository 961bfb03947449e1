/*
 * Declares localized message constants that MessageBundle fills in, using the resource bundle
 * named by BUNDLE_NAME.
 */
package com.tibco.bw.sharedresource.adbplugin.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.adbplugin.runtime.Resources";
	
	public static BundleMessage TRACE_FORMAT1;
	public static BundleMessage DEBUG_FORMAT1;
	
	public static BundleMessage MESSAGE_ADDING_NEW_CONFIG;
	public static BundleMessage MESSAGE_DELETING_CONFIG;
	public static BundleMessage FIXED_THREAD_POOL_SIZE;
	public static BundleMessage INVALID_THREAD_NUMBER;
	public static BundleMessage ADB_PUB_SOURCE_REF_PRIMARYKEY_MISMATCH;
    public static BundleMessage ERROR_FORMAT1;
	public static BundleMessage ADB_INVALID_INPUT;
	
	
	static{
		// Runs when the class is first initialized and hands this class to MessageBundle to
		// populate the static message fields above.
		initializeMessages(RuntimeMessageBundle.class);
	}
}
