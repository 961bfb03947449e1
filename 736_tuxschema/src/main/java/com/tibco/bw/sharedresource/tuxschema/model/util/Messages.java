package com.tibco.bw.sharedresource.tuxschema.model.util;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the tuxschema model's validation messages, read by NLS from the bundle beside this class.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.tuxschema.model.util.messages";

	public static String TUXSCHEMA_PARAMETER_VALUE_EMPTY;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
