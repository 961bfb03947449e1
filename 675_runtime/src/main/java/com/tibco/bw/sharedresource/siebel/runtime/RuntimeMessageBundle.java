/*
 * Holds the localized message keys used by the Siebel shared-resource runtime for its debug, info,
 * warning and error logs. None of the public static BundleMessage fields is assigned in the code
 * shown, so their values come from the MessageBundle.initializeMessages call in the static block,
 * which runs when the class is first loaded.
 */
package com.tibco.bw.sharedresource.siebel.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	
	/**
	 * Fully qualified name of the resource bundle that holds the message texts for these keys.
	 */
	public static final String BUNDLE_NAME= "com.tibco.bw.sharedresource.siebel.runtime.Resources";
	static {
		// Runs before any field below can be read, because static initializers run when the class
		// is loaded.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
	/**
	 * Keys for debug-level lifecycle and thread-pool messages.
	 */
	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;
	public static BundleMessage DEBUG_INITIALIZING_THREAD_POOL;
	public static BundleMessage DEBUG_THREAD_POOL_INITIALIZED;
	public static BundleMessage DEBUG_THREAD_POOL_SHUTDOWN;
	
	/**
	 * Keys for error and warning messages, and for the connection pool's debug and retry messages.
	 */
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
	public static BundleMessage ERROR_HTTP_SSL_SHAREDRESOURCE_FAILED;
	public static BundleMessage ERROR_SETTING_PROPERTY_IN_SR;
	public static BundleMessage ERROR_INVALID_THREAD_SIZE;
	public static BundleMessage WARN_INVALID_THREAD_SIZE;
	public static BundleMessage WARN_THREAD_POOL_DID_NOT_TERMINATAE;
	public static BundleMessage ERROR_INTERRUPTED_EXCEPTION;
	/**
	 * Filled in by SiebelConnectionPool with a single argument, the number of login attempts made
	 * so far.
	 */
	public static BundleMessage INFO_RETRY_ATTEMPT;
	public static BundleMessage ERROR_LOGOFF_EXCEPTION;
	public static BundleMessage DEBUG_REMOVE_INVALID_CONN;
	public static BundleMessage DEBUG_ADD_CONN_IN_POOL;
	public static BundleMessage DEBUG_CONN_FREE;
	public static BundleMessage DEBUG_INIT_INBOUND_CONN_POOL;
	public static BundleMessage DEBUG_INIT_OUTBOUND_CONN_POOL;
	public static BundleMessage DEBUG_CONN_POOL_CLEARED;
	public static BundleMessage DEBUG_ALL_INBOUND_CONN_POOLS_CLOSED;
	public static BundleMessage DEBUG_ALL_OUTBOUND_CONN_POOLS_CLOSED;
	public static BundleMessage DEBUG_FREE_CONN_SIZE;
	public static BundleMessage DEBUG_USED_CONN_SIZE;
	public static BundleMessage DEBUG_CHECK_VALID_CONN;
	public static BundleMessage DEBUG_ADD_TO_USED_CONN;
	public static BundleMessage ERROR_CONNECTION_FAILED;
	public static BundleMessage ERROR_CONN_POOL_NOT_CLEARED;
	public static BundleMessage DEBUG_RELEASE_CONN;
	public static BundleMessage DEBUG_REMOVE_FROM_USED_CONN;
	public static BundleMessage DEBUG_CONN_EXPIRED;
	public static BundleMessage DEBUG_ADD_TO_FREE_CONN;
}
