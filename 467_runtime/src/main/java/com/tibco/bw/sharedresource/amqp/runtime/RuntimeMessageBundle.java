/*
 * Holds the localized debug and error messages of the AMQP shared resource runtime; at class load
 * the static block has initializeMessages fill the public BundleMessage fields, with BUNDLE_NAME
 * naming the backing resource bundle.
 */
package com.tibco.bw.sharedresource.amqp.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * 
 * Messages of the Amqp shared resource runtime
 * 
 * 
 */
public class RuntimeMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.amqp.runtime.Resources";

	// Debug
	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;

	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;

	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;

	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;

	public static BundleMessage DEBUG_START_SHAREDRESOURCE;

	

	// Error
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;

	public static BundleMessage ERROR_CONNECTION_FAILED;

	static {
		initializeMessages(RuntimeMessageBundle.class);
	}

}
