/*
 * Holds the message keys used in the Redis runtime's log and error output as public static
 * BundleMessage fields. Nothing in this class assigns them; the static block hands the class to
 * MessageBundle.initializeMessages when it loads.
 */
package com.tibco.bw.sharedresource.redis.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 *           Loads Message ID from Resources.properties
 */
public class RuntimeMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.redis.runtime.Resources";

	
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
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }
    
}
