/*
 * Holds the localized messages for the Pulsar shared resource runtime as static fields. The static
 * initializer fills these fields from the named resource bundle when the class loads.
 */
package com.tibco.bw.sharedresource.pulsar.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	
	/**
	 * Name of the properties bundle that holds the message texts.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.pulsar.runtime.Resources";
	
	public static BundleMessage MESSAGE_ADDING_NEW_CONFIG;
	public static BundleMessage MESSAGE_DELETING_CONFIG;
	public static BundleMessage MESSAGE_HOT_UPDATE_EXISTING_CONFIG;
	
	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;
	
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
	
	public static BundleMessage DEBUG_SSL_CONTEXT;
	
	
	
	 static {
	        // Fills each static BundleMessage field from the bundle when the class is first
	        // loaded.
	        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	    }


}
