package com.tibco.bw.sharedresource.tuxconnection.model.util;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the tuxconnection model's validation messages, read by NLS from the bundle beside this class.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.tuxconnection.model.util.messages";

	public static String TUXCONNECTION_PARAMETER_VALUE_EMPTY;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
