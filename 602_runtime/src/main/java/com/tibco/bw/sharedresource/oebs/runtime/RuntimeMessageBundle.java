/*
 * Message catalog for the OEBS runtime. Its public static BundleMessage fields are null until the
 * static block calls MessageBundle.initializeMessages at class load. The factory passes several of
 * them to the shared resource logger and to OebsPaletteSRException.
 */
package com.tibco.bw.sharedresource.oebs.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.oebs.runtime.Resources";

	public static BundleMessage MESSAGE_ADDING_NEW_CONFIG;

	public static BundleMessage MESSAGE_DELETING_CONFIG;

	public static BundleMessage MESSAGE_STOPPING_CONFIG;

	public static BundleMessage MESSAGE_STARTING_CONFIG;

	public static BundleMessage MESSAGE_UPDATING_CONFIG;

	public static BundleMessage MESSAGE_HOT_UPDATE_EXISTING_CONFIG;

	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;

	static {
		// to Load the message catalog entries values for this bundle
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}

}
