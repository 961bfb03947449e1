package com.tibco.bw.sharedresource.fhir.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The set of resource message strings for this component
 * 
 */

public class RuntimeMessageBundle extends MessageBundle {

	// The components specific bundle name
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.fhir.runtime.Resources"; //$NON-NLS-1$

	public static BundleMessage TRACE_FORMAT1;

	public static BundleMessage DEBUG_FORMAT1;

	public static BundleMessage ERROR_FORMAT1;

	public static BundleMessage MESSAGE_ADDING_NEW_CONFIG;

	public static BundleMessage MESSAGE_DELETING_CONFIG;

	static {
		// Runs once when the class loads. The BundleMessage fields above are assigned nowhere else
		// in this class.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
