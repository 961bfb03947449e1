/*
 * Declares the OData server listener's localized messages; the static block passes the class to
 * MessageBundle.initializeMessages.
 */
package com.tibco.bw.palette.odata.server.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Messages of the OData server listener event source.
 */
public class RuntimeMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.odata.server.runtime.Resources"; //$NON-NLS-1$

	static {
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}

	/**
	 * These fields have no initializer, so they keep any value the earlier static block assigns.
	 */
	public static BundleMessage DEBUG;

	public static BundleMessage INFO_MESSAGE_EVENT_SOURCE_STARTED;

	public static BundleMessage ERROR_EVENT_SOURCE_START_FAILED;
}
