/*
 * Message bundle whose static BundleMessage fields are filled by MessageBundle.initializeMessages
 * when the class loads.
 */
package com.tibco.bw.sharedresource.notifyconfiguration.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Resources extends MessageBundle {

	/**
	 * Resolves to this package name plus ".Resources", the bundle the messages are read from.
	 */
	public final static String BUNDLE_NAME = Resources.class.getPackage().getName() + ".Resources";

	public static BundleMessage BW6_EXCP_SR_FAILED;
	public static BundleMessage  NOTIFYCONFIGURATION_DEBUG_FORMAT1;
	
	
	static {
		MessageBundle.initializeMessages(Resources.class);
	}
}
