/*
 * Holds the localized messages for connection and table validation in the design sections as
 * public static BundleMessage fields, with BUNDLE_NAME naming the Resources bundle.
 */
package com.tibco.bw.sharedresource.adbplugin.design.sections;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class AdbConnectionConstants extends MessageBundle {
	
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.adbplugin.design.sections.Resources";

	static {
		// Runs once when the class is first loaded, before any of the message fields below can be
		// read through this class.
		MessageBundle.initializeMessages(AdbConnectionConstants.class);
	}
	
	public static BundleMessage VENDOR_MISMATCH;
	public static BundleMessage INVALID_CONN_DETAILS;
	public static BundleMessage SRC_TBL_MISSING;
	public static BundleMessage PROCEDURE_MISSING;
	public static BundleMessage COL_MISMATCH;
	public static BundleMessage VALIDATION_SUCCESS;
	public static BundleMessage JDBC_CONN_ERROR;
	public static BundleMessage DBPOLLER_MISSING;
	public static BundleMessage TBL_NOT_ADDED;
	public static BundleMessage PUB_TBL_NOT_ADDED;
	public static BundleMessage COL_TYPE_MISMATCH;
}
