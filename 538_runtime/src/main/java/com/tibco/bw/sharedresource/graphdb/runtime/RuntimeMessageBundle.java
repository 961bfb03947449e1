/*
 * Declares the message constants that the graph database runtime's connection pool and
 * shared-resource code use for log and error text. The class registers itself through
 * MessageBundle.initializeMessages when it is first loaded.
 */
package com.tibco.bw.sharedresource.graphdb.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	
	static {
		// Nothing in this class assigns the BundleMessage fields, so whatever they hold comes from
		// this call. It runs once, at class initialization, before outside code can read any of
		// them.
		initializeMessages(RuntimeMessageBundle.class);
	}

	/**
	 * As a compile-time constant String, this is set before the static block runs, even though it
	 * comes after it.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.graphdb.runtime.Resources";

	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;

	public static BundleMessage ADDING_NEW_CONFIG;
	public static BundleMessage BAD_CONNECTION_CLOSE_EXCEPTION;
	public static BundleMessage DELETE_UNKNOWN_CONFIG;
	public static BundleMessage DELETING_CONFIG;
	public static BundleMessage DESTROY_AVAILABLE_CONNECTIONS;
	public static BundleMessage DRIVER_NOT_LOADED;
	public static BundleMessage FAILED_TO_CREATE_NEW_CONNECTION;
	public static BundleMessage FRAMEWORK_LOADED_DRIVERS_AVAILABLE;
	public static BundleMessage HOT_UPDATE_EXISTING_CONFIG;
	public static BundleMessage HOT_UPDATE_IGNORED;
	public static BundleMessage HOT_UPDATE_PASSWORD;
	public static BundleMessage HOT_UPDATE_URL;
	public static BundleMessage HOT_UPDATE_USERNAME;
	public static BundleMessage JDBC_DRIVER_NOT_FOUND_ERROR;
	public static BundleMessage JDBC_SR_LIFECYCLE_ERROR_FORMAT;
	public static BundleMessage MAX_CONNECTIONS_REACHED;
	public static BundleMessage NO_CONNECTION_FROM_POOL;
	public static BundleMessage PUBLISHED_EVENT_TO_EVENTADMIN;
	public static BundleMessage HOT_UPDATE_LOGIN_TIMEOUT;
}
