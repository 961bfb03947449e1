package com.tibco.bw.palette.s4hana.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Holds the runtime log and error messages for the S4HANA palette, read from the bundle named in
 * BUNDLE_NAME.
 */
public class RuntimeMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.s4hana.runtime.Resources";
	/**
	 * Print the input to plugin activity for debugging.
	 */
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;

	/**
	 * Print the output of plugin activity for debugging.
	 */
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;

	/**
	 * Print the full URL for debugging.
	 */
	public static BundleMessage DEBUG_GENERATE_REQUEST_URL;

	/**
	 * Print an unknown property name for debugging.
	 */
	public static BundleMessage DEBUG_UNKNOWN_PROPERTY_FOUND;

	/**
	 * Warning message for refreshing the access token.
	 */
	public static BundleMessage WARN_RERESH_ACCESS_TOKEN;

	/**
	 * Warning message for the unknown property names found.
	 */
	public static BundleMessage WARN_UNKNOWN_PROPERTIES_REPORT;

	/**
	 * Warning message for an invalid refresh token.
	 */
	public static BundleMessage WARN_REFRESH_TOKEN_INVALID;

	/**
	 * These error messages have no doc comments. Their names are the only guide to where each is
	 * used.
	 */
	public static BundleMessage ERROR_FORMAT1;
	public static BundleMessage OUTPUT_CREATE_FAILED;
	public static BundleMessage CONNECTION_INIT_FAILED;
	public static BundleMessage TOKEN_RETRIEVE_FAILED;
	public static BundleMessage ENTITY_NOT_FOUND;
	public static BundleMessage READ_ENTITY_FAILED;
	public static BundleMessage READ_FEED_FAILED;
	public static BundleMessage CREATE_ENTITY_FAILED;
	public static BundleMessage UPDATE_ENTITY_FAILED;
	public static BundleMessage DELETE_ENTITY_FAILED;
	public static BundleMessage OPERATION_NOT_SUPPORTED;
	public static BundleMessage ODATA_SERVICE_INIT_FAILED;

	/**
	 * Error message when the shared resource is missing.
	 */
	public static BundleMessage NO_SHAREDRESOURCE_ERROR;

	static {
		// No message field above is assigned anywhere in this class. This call runs once, when the
		// class is first loaded, and is the only place in the class that can set them.
		initializeMessages(RuntimeMessageBundle.class);
	}
}
