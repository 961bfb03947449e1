/*
 * Supplies the localized messages of the eFTL shared resource runtime; the factory logs its
 * lifecycle steps with the DEBUG_ messages and wraps creation failures using
 * ERROR_CREATE_SHAREDRESOURCE_FAILED.
 */
package com.tibco.bw.sharedresource.eftl.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

	static {
		// initialize the static message fields of this bundle
		initializeMessages(RuntimeMessageBundle.class);
	}

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.eftl.runtime.Resources";
	/**
	 * The factory passes the shared resource name as this message's single argument.
	 */
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
	/**
	 * These lifecycle debug messages each receive the connection's qualified name as their only
	 * argument.
	 */
	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
	
	public static BundleMessage INFO_CONNECTION_SUCCESSFUL;
	public static BundleMessage INFO_RECONNECTION_SUCCESSFUL;
	public static BundleMessage INFO_DISCONNECT_SUCCESSFUL;
	public static BundleMessage INFO_DISCONNECT_RETRY_SUCCESSFUL;
	public static BundleMessage INFO_DISCONNECT_WAIT_TIMEOUT;
	public static BundleMessage INFO_RECONNECT_WAIT_TIMEOUT;
	
	public static BundleMessage EFTL_CONNECTION_ERROR;

}
