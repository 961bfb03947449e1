/*
 * Declares the message keys the factory uses: five debug messages for lifecycle steps and one
 * error for a failed create. The static block passes this class to
 * MessageBundle.initializeMessages when the class is first used, and the messages come from the
 * bundle named in BUNDLE_NAME.
 */
package com.tibco.bw.sharedresource.as400.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle{

	
	public static final String BUNDLE_NAME ="com.tibco.bw.sharedresource.as400.runtime.Resources";
	
	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
	
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;

	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;
	
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
	
	static {
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
