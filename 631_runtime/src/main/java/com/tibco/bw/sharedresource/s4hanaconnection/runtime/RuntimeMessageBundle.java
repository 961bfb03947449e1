/*
 * Holds the runtime's log and message texts as static BundleMessage handles. Callers such as the
 * event and connection handlers format these with their arguments before logging. Several handles
 * are formatted with a String array, and others with a single string.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Message class for Runtime
 */

public class RuntimeMessageBundle extends MessageBundle {
	
	/**
	 * Fully qualified base name of the resource bundle that holds the texts behind these handles.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.s4hanaconnection.runtime.Resources"; 

	// Shared Resource Messages
	public static BundleMessage MESSAGE_CONFIGURE_TENANT_PRODUCTION; 
	public static BundleMessage MESSAGE_CONFIGURE_TENANT_SANDBOX; 
	public static BundleMessage MESSAGE_CONFIGURE_SYSTEM_PRIVATE; 
	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE; 
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE; 
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE; 
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE; 
	public static BundleMessage DEBUG_START_SHAREDRESOURCE; 	
	public static BundleMessage DEBUG_THREAD_NUM; 
	public static BundleMessage DEBUG_GENERATE_ACCESS_TOKEN_REQUEST; 
	public static BundleMessage DEBUG_GENERATE_REFRESH_TOKEN_REQUEST; 
	public static BundleMessage DEBUG_GENERATE_SAML_ASSERTION; 
	public static BundleMessage TOKEN_ENDPOINT_URL; 
	public static BundleMessage MESSAGE_FORMAT1;
	
	// JDBC related Messages
	public static BundleMessage INFO_REGISTERED_JDBC_DRIVER; 
	public static BundleMessage INFO_DATABASE_INITIALIZED; 
	/**
	 * Formatted with a one-element array holding the pool's maximum connection count as text.
	 */
	public static BundleMessage INFO_MAX_CONNECTION; 
	public static BundleMessage INFO_TABLE_EXIST; 
	public static BundleMessage INFO_DEREGISTERED_JDBC_DRIVER; 	
	public static BundleMessage WARN_THREAD_ILLEGAL_PARAMETER; 
	/**
	 * The handles from here down are formatted with the failing item as their argument, such as an
	 * exception's toString text or a driver class name.
	 */
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED; 
	public static BundleMessage ERROR_REGISTER_JDBC_DRIVER_FAILED; 
	public static BundleMessage ERROR_DEREGISTER_JDBC_DRIVER_FAILED; 
	/**
	 * Takes the exception's toString text as its only argument.
	 */
	public static BundleMessage ERROR_SQL_EXCEPTION; 
	public static BundleMessage ERROR_TABLE_NOT_EXIST;
	public static BundleMessage ERROR_RETRY_CONNECTION ;

	static {
		// Any read of one of these static fields triggers class initialization first, so this call
		// runs before a handle can be formatted.
		initializeMessages(RuntimeMessageBundle.class);
	}

}
