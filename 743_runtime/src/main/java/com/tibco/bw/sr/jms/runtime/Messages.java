/*
 * Declares localized message fields that MessageBundle.initializeMessages fills when the class
 * loads, from the bundle named by this package plus ".Resources".
 */
package com.tibco.bw.sr.jms.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Localization Messages for the JMS Shared Resources runtime.
 */
public class Messages
        extends MessageBundle {
	public static final String BUNDLE_NAME = Messages.class.getPackage().getName() + ".Resources";

	public static BundleMessage INFO_FORMAT1;

	public static BundleMessage JMS_RETRY_TRIGGER_ERROR;

	public static BundleMessage ERROR_FORMAT1;

	static {
		MessageBundle.initializeMessages(Messages.class);
	}
}
