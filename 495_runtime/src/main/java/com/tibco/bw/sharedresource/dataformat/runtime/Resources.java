/*
 * Declares the localized messages for this shared resource, and the bundle name is this package
 * plus ".Resources".
 */
package com.tibco.bw.sharedresource.dataformat.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Resources extends MessageBundle {
	public Resources() {
	}

	public static final String BUNDLE_NAME = String.valueOf(Resources.class.getPackage().getName())
			+ ".Resources";

	public static BundleMessage BW6_EXCP_SR_FAILED;

	public static BundleMessage DATAFORMAT_DEBUG_FORMAT1;

	static {
		// Runs on first class use and passes this class to initializeMessages; the factory reads
		// both message fields when logging and failing.
		MessageBundle.initializeMessages(Resources.class);
	}
}
