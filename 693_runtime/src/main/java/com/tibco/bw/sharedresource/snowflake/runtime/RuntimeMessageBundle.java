/*
 * Declares the localized log and error messages used by the resource and its factory. The static
 * block asks MessageBundle to fill each BundleMessage field from the bundle named by BUNDLE_NAME,
 * so the fields are set once the class is loaded and before any logging call uses them.
 */
package com.tibco.bw.sharedresource.snowflake.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle{
	/**
	 * The base name of the resource bundle that holds the message texts.
	 */
	public final static String BUNDLE_NAME = "com.tibco.bw.sharedresource.snowflake.runtime.Resources";
	
	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;
	public static BundleMessage DEBUG_THREAD_NUM;
	public static BundleMessage MIN_POOL_SIZE;
	public static BundleMessage MAX_POOL_SIZE;
	public static BundleMessage CONNECTION_POOL_INITIALIZED;
	public static BundleMessage CONNECTION_POOL_DESTROYED;
	
	public static BundleMessage WARN_THREAD_ILLEGAL_PARAMETER;
	public static BundleMessage MIN_POOL_SIZE_INVALID;
	public static BundleMessage MAX_POOL_SIZE_INVALID;
	public static BundleMessage POOL_SIZE_VALIDATION;

	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
	
	public static BundleMessage OBFUSCATION_DECRYPTION_FAILED;
	public static BundleMessage CONNECTION_POOL_INITIALIZION_FAILED;
	public static BundleMessage CONNECTION_CLOSE_FAILED;
	public static BundleMessage CONNECTION_POOL_CLOSE_FAILED;
    static {
        MessageBundle.initializeMessages(RuntimeMessageBundle.class);
    }
}
