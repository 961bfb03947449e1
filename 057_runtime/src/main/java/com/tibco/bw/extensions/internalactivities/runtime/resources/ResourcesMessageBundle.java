/*
 * Declares message fields and a bundle name, and its static block passes this class to
 * initializeMessages, inherited from MessageBundle, when the class is first loaded; this code
 * never assigns the fields itself, so their values come only from that call.
 */
package com.tibco.bw.extensions.internalactivities.runtime.resources;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ResourcesMessageBundle extends MessageBundle {

	/**
	 * Fully qualified base name of the properties bundle; the trailing marker tells
	 * string-externalization tooling to leave this literal alone.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.extensions.internalactivities.runtime.resources.Resources"; //$NON-NLS-1$

	
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	public static BundleMessage ERROR_COMMAND_EXECUTION_FAILED;
	public static BundleMessage DEBUG_NO_CONFIGURATIONADMIN_SERVICE_FOUND;
	public static BundleMessage DEBUG_STATS_COLLECTION_STARTED;
	public static BundleMessage DEBUG_STATS_COLLECTION_ALREADY_STARTED;
	public static BundleMessage DEBUG_STATS_COLLECTION_STOPPED;

	
	public static BundleMessage DEBUG_STATS_COLLECTION_NOT_FOUND;


	// initialize resource bundle
	static {
		initializeMessages(ResourcesMessageBundle.class);
	}

}
