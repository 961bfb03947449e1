/*
 * Holds the log and fault messages of the Google Pub/Sub runtime, such as the create error that
 * BaseSharedResourceFactory raises. They are read from the resource bundle named by BUNDLE_NAME.
 */
package com.tibco.bw.sharedresource.googlepubsub.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Messages that the Google Pub/Sub connection's runtime logs.
 */
public class RuntimeMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.googlepubsub.runtime.Resources"; //$NON-NLS-1$

	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_DESC_REF_SHAREDRESOURCE;
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE;
	public static BundleMessage ERROR_STOP_SHAREDRESOURCE;

	static {
		// The fields have no initializers. They hold what initializeMessages gives them, which
		// happens once, when this class is first initialized.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
