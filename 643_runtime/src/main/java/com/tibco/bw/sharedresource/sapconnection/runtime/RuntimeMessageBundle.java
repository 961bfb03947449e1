package com.tibco.bw.sharedresource.sapconnection.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Holds the localized messages for the SAP connection runtime, read from the bundle named by
 * BUNDLE_NAME. The message fields are non-final and have no initializer, so each one is null until
 * the static block below assigns it.
 */
public class RuntimeMessageBundle extends MessageBundle {
	
	/**
	 * Base name of the resource bundle holding these messages
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.sapconnection.runtime.Resources";
	
	//
	// BUNDLE MESSAGES
	//
	
	/**
	 * Debug message when create SharedResource
	 */
	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
	
	/**
	 * Debug message when update SharedResource
	 */
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
	
	/**
	 * Debug message when delete SharedResource
	 */
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	
	/**
	 *  Debug message when stop SharedResource
	 */
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	
	/**
	 * Debug message when start SharedResource
	 */
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;
	
	/**
	 * Error message when unable to create SharedResource
	 */
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
	
	
	/**
	 * Debug message for the SAP connection shared resource
	 */
	public static BundleMessage DEBUG_SHAREDRESOURCE;
	
	/**
	 * Debug message when creating the thread pool for the SAP connection
	 */
	public static BundleMessage DEBUG_CREATE_THREAD_POOL;
	
	/**
	 * Debug message when the default thread number is used
	 */
	public static BundleMessage DEBUG_DEFAULT_THREAD_NUMBER;
	/**
	 * Debug message when custom properties override default JCo options
	 */
	public static BundleMessage DEBUG_OVERRIDDEN_JCO_OPTIONS;
	
	/**
	 * Message when use dedicated connection
	 */
	public static BundleMessage MESSAGE_AER3_USE_DEDICATED_CONNECTION;
	
	/**
	 * Message when use logon groups
	 */
	public static BundleMessage MESSAGE_AER3_USE_LOGON_GROUPS;
	
	

	/**
	 * Message when use SNC connection
	 */
	public static BundleMessage MESSAGE_AER3_USE_SNC_CONNECTION;
	/**
	 * Message when use SNC connection with logon groups
	 */
	public static BundleMessage MESSAGE_AER3_USE_SNC_WITH_LOGON_CONNECTION;
	/**
	 * Message when connection pool created
	 */
	public static BundleMessage MESSAGE_AER3_CONNECTIONS_CREATED;
	
	/**
	 * Message when a connection is available
	 */
	public static BundleMessage MESSAGE_AER3_CONNECTION_AVAILABLE;
	/**
	 * Message when client available connection exist
	 */
	public static BundleMessage MESSAGE_AER3_CLIENT_CONN_COUNT_SUCCESS;
	
	/**
	 * Message when retry connection
	 */
	public static BundleMessage MESSAGE_AE_R3_CONN_RETRY;

	/**
	 * Message when client connection is reconnected
	 */
	public static BundleMessage MESSAGE_AER3_CONNECTION_RECONNECT;
	/**
	 * Message when connection retry succeeds
	 */
	public static BundleMessage MESSAGE_AE_R3_CONN_RETRYSUCCESS;
	/**
	 * Message inbound services discovery and registration begin
	 */
	public static BundleMessage MESSAGE_AER3_SERVICES_REACTIVATE_BEGIN;
	/**
	 * Message when client connection JCO Pool is refreshed which will refreshes all open connections in the connection pool
	 */
	public static BundleMessage MESSAGE_AER3_CLIENT_CONN_JCO_REFRESHED;
	/**
	 * Message when the connection manager is stopped
	 */
	public static BundleMessage MESSAGE_AER3_CONNECTION_MANAGER_STOP;
	/**
	 * Message when  Server connection is created
	 */
	public static BundleMessage MESSAGE_AER3_CREATE_SERVER_CONNECTION;
	
	/**
	 * Message when Server available count exists
	 */
	public static BundleMessage MESSAGE_AER3_SERVER_CONN_COUNT_SUCCESS;
	/**
	 * Message when Server connections are disconnected
	 */
	public static BundleMessage MESSAGE_AER3_CONNECTION_DISCONNECT;
	
	/**
	 * Message when the restart timer is activated
	 */
	public static BundleMessage MESSAGE_AER3_RESTART_TIMER_ACTIVATED;
	/**
     * Message indicating that clearing the SAP R/3 function repository starts.
     */
	public static BundleMessage MESSAGE_REPOSITORY_CLEAN_START;
	
	/**
	 * Message indication that an individual function has been removed.
	 */
	public static BundleMessage MESSAGE_REPOSITORY_FUNCTION_REMOVED;
	
	/**
	 * Message indicating that the function repository has been cleared.
	 */
	public static BundleMessage MESSAGE_REPOSITORY_CLEAN_COMPLETE;
	
	/**
	 * Message indicating the function is deleted from the R/3 function repository.
	 */
	public static BundleMessage MESSAGE_BASIC_REPOSITORY_CLEAN_SUCCESS;
	
	/**
     * Reconnection to R/3 cancelled.
     */
	public static BundleMessage MESSAGE_RECONNECTION_CANCELLED;
	
	/**
	 * Warning when connection retry fails
	 */
	public static BundleMessage WARN_AE_R3_CONN_RETRYFAIL;
	/**
	 * Warning when Server connections are invalid
	 */
	public static BundleMessage WARN_AER3_INVALID_SERVER_CONNECTION;
	/**
     * Warning when a Java property could not be loaded.
     */
	public static BundleMessage WARN_LOAD_JAVA_PROPERTY;
	
	/**
	 * Warning message when an attempt to configure or use a null or empty JCo property name is made
	 */
	public static BundleMessage WARN_INVALID_JCO_OPTIONS;
	
	/**
	 * Message when connection pool creation failure
	 */
	public static BundleMessage ERROR_AER3_CONNECT_ERROR;
	
	/**
	 * Message when client connection is reactive failure
	 */
	public static BundleMessage ERROR_AER3_CLIENT_CONN_COUNT_ERROR;
	
	/**
	 * Message when connection is invalid
	 */
	public static BundleMessage ERROR_AER3_INVALID_CONNECTION;
	/**
	 * Message when connection is stopped
	 */
	public static BundleMessage ERROR_AE_R3_CONN_STOP;
	
	/**
	 * Message when invalid client destination
	 */
	public static BundleMessage ERROR_AER3_INVALID_DESTINATION;
	/**
	 * Message when Server available count error
	 */
	public static BundleMessage ERROR_AER3_SERVER_CONN_COUNT_ERROR;
	/**
	 * Message when Server connections are invalid
	 */
	public static BundleMessage ERROR_AER3_INVALID_SERVER_CONNECTION;
	
	/**
	 * Error when unable to start the shared resource.
	 */
	public static BundleMessage ERROR_START_SHAREDRESOURCE;
	
	/**
	 * Message when Server reports an error
	 */
	public static BundleMessage ERROR_AER3_JCOSERVER_ERROR;
	
	
	/**
	 * Message when Server get exception
	 */
	public static BundleMessage  ERROR_AER3_JCOSERVER_EXCEPTION;
	
	/**
	 * Message  Server Connection suspended
	 */
	public static BundleMessage   ERROR_AER3_SERVER_CONN_SUSPENDED;
	
	/**
     * Message indication that the function repository could not be cleared.
     */
	public static BundleMessage   ERROR_BASIC_REPOSITORY_CLEAN_FAILED;
	
	/**
     * Error message when the code tries to access the R3JCOProperty  field
     */
	public static BundleMessage   ERROR_ACCESS_JCO_PROPERTY_FIELDS;
	
	
	

	static {
		// This runs once, when the class is first initialized. Any read of a message field
		// initializes the class first, so the fields are set before callers see them. A field
		// added above is only filled if this call handles it, because no other code here assigns
		// any of them.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
