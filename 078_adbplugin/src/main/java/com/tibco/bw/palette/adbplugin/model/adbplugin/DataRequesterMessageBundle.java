/*
 * Holds the requester's validation messages as static BundleMessage fields, with the bundle name
 * given by BUNDLE_NAME.
 */
package com.tibco.bw.palette.adbplugin.model.adbplugin;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class DataRequesterMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.adbplugin.model.adbplugin.Resources"; //$NON-NLS-1$

	// validation messages
	public static BundleMessage DATAREQUESTER_SCHEMA_RESOURCE_PICKER;
	public static BundleMessage DATAREQUESTER_SERVICE_PICKER;
	
	static {
		// initialize resource bundle
		MessageBundle.initializeMessages(DataRequesterMessageBundle.class);
	}

}
