/*
 * Defines the palette runtime's localized messages as static BundleMessage fields that stay null
 * until the static block hands this class to MessageBundle.initializeMessages while the class
 * loads.
 */
package com.tibco.bw.palette.googlepubsub.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Messages that the Google Pub/Sub palette's runtime logs and faults with.
 */
public class RuntimeMessageBundle extends MessageBundle {
	/**
	 * The bundle's base name, given in the package's dotted form.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.googlepubsub.runtime.Resources"; //$NON-NLS-1$

	public static BundleMessage DEBUG_COMMON;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	public static BundleMessage ERROR_OCCURED_CREATE_CONNECTION;
	public static BundleMessage ERROR_OCCURRED_SUBSCRIPTION_MESSAGE;
	public static BundleMessage ERROR_SUBSCRIBER_STOPPED_UNEXPECTEDLY;

	static {
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
