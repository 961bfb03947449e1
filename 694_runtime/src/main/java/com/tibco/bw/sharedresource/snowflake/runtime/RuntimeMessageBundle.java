/*
 * Declares a set of public static BundleMessage fields, each starting as null, and a static
 * initializer that passes this class to MessageBundle.initializeMessages when the class first
 * loads.
 */
package com.tibco.bw.sharedresource.snowflake.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle{

	/**
	 * Being public, static, final and set from a string literal, this is a compile-time constant,
	 * so classes that read it get the value copied in at compile time.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.snowflake.runtime.Resources"; //$NON-NLS-1$
	
	// debug messages
	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE = null;

	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE = null;

	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE = null;
	
	public static BundleMessage DEBUG_START_SHAREDRESOURCE = null;
	 
	public static BundleMessage DEBUG_THREAD_NUM = null;
	
	/**
	 * These fields are not final, so any code can reassign them, and each holds null until
	 * something assigns it.
	 */
	public static BundleMessage MIN_POOL_SIZE = null;
	
	public static BundleMessage MAX_POOL_SIZE = null;
	
	public static BundleMessage CONNECTION_POOL_INITIALIZED = null;
	
	public static BundleMessage CONNECTION_POOL_DESTROYED = null;
	
	public static BundleMessage WARN_THREAD_ILLEGAL_PARAMETER = null;

	public static BundleMessage MIN_POOL_SIZE_INVALID = null;

	public static BundleMessage MAX_POOL_SIZE_INVALID = null;

	public static BundleMessage POOL_SIZE_VALIDATION = null;
	
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED = null;
	
	public static BundleMessage OBFUSCATION_DECRYPTION_FAILED = null;
	
	public static BundleMessage CONNECTION_POOL_INITIALIZION_FAILED = null;
	
	public static BundleMessage CONNECTION_CLOSE_FAILED = null;
	
	public static BundleMessage CONNECTION_POOL_CLOSE_FAILED = null;
	
	public static BundleMessage CONNECTION_POOL_PARAMETERES = null;

	
	/**
	 * Runs once when the class is initialized, so this call happens before any other class can
	 * read a field through this class.
	 */
	static
	{
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}

}
