/*
 * Declares the localized message keys used for debug, warning and error logging and for exception
 * messages in this package. The public message fields carry no initializer here; the static block
 * passes the class to the inherited initializeMessages when the class first loads.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Localization messages
 */
public class RuntimeMessageBundle extends MessageBundle {

	/**
	 * Base name of the resource bundle that holds the message texts for this package.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.saphanadb.jdbc.runtime.Resources";
	
	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;

	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;

	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;

	public static BundleMessage DEBUG_START_SHAREDRESOURCE;
	
	public static BundleMessage DEBUG_THREAD_NUM;
	
	public static BundleMessage MIN_POOL_SIZE;
	
	public static BundleMessage MAX_POOL_SIZE;
	
	public static BundleMessage CONNECTION_POOL_INITIALIZED;
	
	public static BundleMessage CONNECTION_POOL_DESTROYED;
	
	//WARN
	public static BundleMessage WARN_THREAD_ILLEGAL_PARAMETER;
	
	// WARN
	public static BundleMessage MIN_POOL_SIZE_INVALID;
	
	// WARN
	public static BundleMessage MAX_POOL_SIZE_INVALID;
	
	// WARN
	public static BundleMessage POOL_SIZE_VALIDATION;
	
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
	
	// ERROR
	public static BundleMessage OBFUSCATION_DECRYPTION_FAILED;

	public static BundleMessage CONNECTION_POOL_INITIALIZION_FAILED;
	
	public static BundleMessage CONNECTION_CLOSE_FAILED;
	
	//ERROR
	public static BundleMessage CONNECTION_POOL_CLOSE_FAILED;
	
	static {
		// Runs once at class load, before any message field is read by the resource or the
		// factory.
		initializeMessages(RuntimeMessageBundle.class);
	}
	
	
}
