/*
 * Declares localized runtime messages as public static BundleMessage fields, which
 * MessageBundle.initializeMessages sets up when the class loads.
 */
package com.tibco.bw.palette.tas.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.tas.runtime.Resources"; //$NON-NLS-1$
	
	/**
	 * Runs once during class initialization, so it has run before any caller can read one of the
	 * message fields.
	 */
	static
	{
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}

	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;

	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	
	public static BundleMessage ERROR_POST_EVENT;

	public static BundleMessage ERROR_REQUEST_FAILED;

	public static BundleMessage ERROR_GET_EVENT;
}
