/*
 * Declares the localized message keys, which the static initializer fills through
 * MessageBundle.initializeMessages when the class first loads.
 */
package com.tibco.bw.sharedresource.mqmessagebody.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Messages extends MessageBundle {

	static {
		MessageBundle.initializeMessages(Messages.class);
	}

	/**
	 * The factory logs every debug line with this key, passing its text as the single argument.
	 */
	public static BundleMessage DEBUG;

	public static BundleMessage RESOURCEERROR;
	
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.mqmessagebody.runtime.messages";

}
