/*
 * Holds the localized messages for the FTP connection shared resource runtime: a debug format used
 * by each lifecycle log line and a failure message used when create fails.
 */
package com.tibco.bw.sharedresource.ftpconnection.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Resources extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.ftpconnection.runtime.Resources";

	// ---------------------------------------------------------------------------------------------------
	// Debug messages
	// ---------------------------------------------------------------------------------------------------
	public static BundleMessage FTPSR_DEBUG_FORMAT1;

	// ---------------------------------------------------------------------------------------------------
	// Error messages
	// ---------------------------------------------------------------------------------------------------
	public static BundleMessage BW6_EXCP_SR_FAILED;

	static {
		// The message fields are assigned nowhere else in this class, so they rely on this call,
		// made once when the class loads.
		MessageBundle.initializeMessages(Resources.class);
	}
}
