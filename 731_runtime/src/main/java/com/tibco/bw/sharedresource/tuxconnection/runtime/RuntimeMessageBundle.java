/*
 * Holds the localized trace, error and info messages used by the Tuxedo connection runtime. The
 * static block fills the public BundleMessage fields from the bundle named by BUNDLE_NAME when the
 * class is first loaded. The factory then logs these messages through the shared resource logger.
 */
package com.tibco.bw.sharedresource.tuxconnection.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Tuxedo connection Factory Message Bundle
 *
 *
 */
public class RuntimeMessageBundle extends MessageBundle {

	/**
	 * Message bundle name.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.tuxconnection.runtime.Resources";
	
	/**
	 * error and trace messages.
	 */
	public static BundleMessage TUX_CONNECTION_INVALID_SYNTAX;
	
	public static BundleMessage TUX_CONNECTION_BUILD_RESOURCE_REFERENCE_EXCEPTION;
	
	public static BundleMessage TUX_CONNECTION_STARTED;
	
	public static BundleMessage TUX_CONNECTION_STOPPED;
	
	public static BundleMessage TUX_CONNECTION_CREATED;
	
	public static BundleMessage TUX_CONNECTION_HOT_UPDATE_STARTED;
	
	public static BundleMessage TUX_CONNECTION_HOT_UPDATE_ENDED;
	
	/**
	 * info message.
	 */
	public static BundleMessage HOT_UPDATE_EXISTING_CONFIG;
	
	/**
	 * Each HOT_UPDATE message except HOT_UPDATE_EXISTING_CONFIG is logged by update with two
	 * arguments: the new value, then the shared resource name.
	 */
	public static BundleMessage HOT_UPDATE_SERVER_ADDRESS;
	
	public static BundleMessage HOT_UPDATE_USERNAME;
	
	public static BundleMessage HOT_UPDATE_CLIENTNAME;
	
	public static BundleMessage HOT_UPDATE_CLIENT_CERTIFICATE_FILE;

	static {
		// Runs once when the class loads, so the message fields are null only until something
		// first touches this class.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
