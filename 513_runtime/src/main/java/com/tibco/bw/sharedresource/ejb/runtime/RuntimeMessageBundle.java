/*
 * Holds the bundle name and three message fields; the static block passes this class to
 * MessageBundle.initializeMessages when the class is first loaded.
 */
package com.tibco.bw.sharedresource.ejb.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle{
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.ejb.runtime.Resources";

	public static BundleMessage MESSAGE_ADDING_NEW_CONFIG;
	public static BundleMessage MESSAGE_DELETING_CONFIG;
	public static BundleMessage MESSAGE_HOT_UPDATE_EXISTING_CONFIG;
	
	static {
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
