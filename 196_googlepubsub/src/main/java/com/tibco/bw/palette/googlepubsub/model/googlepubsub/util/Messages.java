package com.tibco.bw.palette.googlepubsub.model.googlepubsub.util;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the Google PubSub palette's design-time checks, filled by NLS from the messages
 * bundle beside this class, field name to key.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.googlepubsub.model.googlepubsub.util.messages"; //$NON-NLS-1$

	public static String PALETTE_PARAMETER_VALUE_INVALID;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
