/*
 * Declares localized message fields for the JDBC shared resource runtime. Each is a static
 * BundleMessage that callers format with arguments, as the factory does for its log lines and
 * lifecycle errors.
 */
package com.tibco.bw.sharedresource.jdbc.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.jdbc.runtime.Resources";

    public static BundleMessage HOT_UPDATE_IGNORED;
    public static BundleMessage HOT_UPDATE_URL;
    public static BundleMessage NO_CONNECTION_FROM_POOL;
    public static BundleMessage HOT_UPDATE_USERNAME;
    public static BundleMessage HOT_UPDATE_PASSWORD;
    public static BundleMessage JDBC_DRIVER_NOT_FOUND_ERROR;
    public static BundleMessage JDBC_SR_LIFECYCLE_ERROR_FORMAT;
    public static BundleMessage PUBLISHED_EVENT_TO_EVENTADMIN;
    public static BundleMessage HOT_UPDATE_LOGIN_TIMEOUT;
    
    public static BundleMessage DELETING_CONFIG;
    public static BundleMessage DELETE_UNKNOWN_CONFIG;
    public static BundleMessage ADDING_NEW_CONFIG;
    public static BundleMessage HOT_UPDATE_EXISTING_CONFIG;
    
    public static BundleMessage DRIVER_NOT_LOADED;
    public static BundleMessage FAILED_TO_CREATE_NEW_CONNECTION;
    public static BundleMessage MAX_CONNECTIONS_REACHED;
    public static BundleMessage DESTROY_AVAILABLE_CONNECTIONS;
    public static BundleMessage FRAMEWORK_LOADED_DRIVERS_AVAILABLE;
    public static BundleMessage BAD_CONNECTION_CLOSE_EXCEPTION;

    static {
        // Runs once when the class is initialized, passing this class to initializeMessages so the
        // static BundleMessage fields, which have no other assignment here, are filled before
        // callers read them.
        initializeMessages(RuntimeMessageBundle.class);
    }

}
