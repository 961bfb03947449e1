package com.tibco.bw.palette.drarirex.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the drarirex palette's design-time checks and field labels, filled by NLS from the
 * messages bundle beside this class, field name to key.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.drarirex.model.utils.messages"; //$NON-NLS-1$

	public static String PALETTE_PARAMETER_VALUE_EMPTY;
	public static String HTTP_PORT_NOT_SPECIFIED;
	public static String DRARIREX_CONNECTION;
	public static String DRARIREX_SCHEMA;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/** The same bundle, for the activities' label provider. */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
