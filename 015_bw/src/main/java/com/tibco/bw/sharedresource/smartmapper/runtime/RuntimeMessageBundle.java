/*
 * Exposes localized message keys as static BundleMessage fields that the shared-resource factories
 * pass to their logger and to LocalizedMessage. Each field is left for
 * MessageBundle.initializeMessages to fill when the class loads.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Class to hold externalized strings in the bundle Resources.properties
 * 
 */
public class RuntimeMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.smartmapper.runtime.Resources";

	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;

	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;

	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;

	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;

	public static BundleMessage DEBUG_START_SHAREDRESOURCE;

	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;

	public static BundleMessage MESSAGE_ADDING_NEW_CONFIG;

	public static BundleMessage MESSAGE_DELETING_CONFIG;

	public static BundleMessage MESSAGE_HOT_UPDATE_EXISTING_CONFIG;

	public static BundleMessage BW6_EXCP_NAME_EXISTS;

	public static BundleMessage BW6_EXCP_BUNDLE_FIND_FAILED;

	/**
	 * Filled with two arguments, the operation name and the shared resource's name, as the
	 * factories' create methods do.
	 */
	public static BundleMessage BW6_EXCP_SR_FAILED;

	/**
	 * Used by the factories with a one-element array holding the whole debug text.
	 */
	public static BundleMessage CODINGERR_FORMAT1;

	static {
		// Runs once on class load, so the fields are only usable after this class has been
		// initialized.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}

}
