/*
 * Declares the localized messages that this runtime's log and fault calls refer to by static
 * field.
 */
package com.tibco.bw.sharedresource.amazonredshift.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle
{
    /**
     * Base name of the properties bundle that holds the message text.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.amazonredshift.runtime.Resources";
    
    /**
     * Runs once, when the class is first used, and hands this class to
     * MessageBundle.initializeMessages.
     */
    static 
    {
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }
    
    /**
     * These declarations have no initializers, so nothing overwrites values set in the static
     * block above; adding "= null" would run after that block.
     */
    public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
    public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
    public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
    public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
    public static BundleMessage DEBUG_START_SHAREDRESOURCE;
    public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
    public static BundleMessage CONNECTION_POOL_INITIALIZED;
    public static BundleMessage CONNECTION_POOL_PARAMETERES;
    public static BundleMessage CONNECTION_CLOSE_FAILED;
    public static BundleMessage CONNECTION_POOL_DESTROYED;
    public static BundleMessage CONNECTION_POOL_CLOSE_FAILED;
}
