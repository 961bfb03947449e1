/*
 * Declares the localized messages used by the factory and the logger bridge as public static
 * fields. The static initializer passes this class to MessageBundle.initializeMessages, the only
 * step here that can give those fields values, since they are assigned nowhere else.
 */
package com.tibco.bw.sharedresource.netsuite.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 *RuntimeMessageBundle is the Message Bundle for Shared Resource runtime events
 */
public class RuntimeMessageBundle extends MessageBundle {
	
	
	public static final String BUNDLE_NAME="com.tibco.bw.sharedresource.netsuite.runtime.Resources";

	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;
	
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;

	/**
	 * Used with a one-element argument array that holds the whole log text.
	 */
	public static BundleMessage INFO_FORMAT1;
	public static BundleMessage WARN_FORMAT1;
	public static BundleMessage ERROR_FORMAT1;
	public static BundleMessage DEBUG_FORMAT1;
	
	

	
	static {
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
