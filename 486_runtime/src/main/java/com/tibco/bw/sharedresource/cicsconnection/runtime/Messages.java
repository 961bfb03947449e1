/*
 * Declares the message keys the factory logs and raises faults with; the static block hands this
 * class to MessageBundle.initializeMessages once, when the class loads, before any field is read.
 */
package com.tibco.bw.sharedresource.cicsconnection.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Messages extends MessageBundle {
  
	public static final String BUNDLE_NAME = Messages.class.getPackage().getName() + ".messages";
	
	public static BundleMessage MISSING_CCTURL;
	public static BundleMessage DEBUG_MSG;
	public static BundleMessage SR_FAILED;
	static {
		MessageBundle.initializeMessages(Messages.class);
	}
}
