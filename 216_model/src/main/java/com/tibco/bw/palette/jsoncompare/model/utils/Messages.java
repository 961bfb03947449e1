package com.tibco.bw.palette.jsoncompare.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * The file specifies the message resource file.
 * 
 */
public class Messages extends NLS {
	/**
	 * NLS fills each static String field from the same-named key in this bundle.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.jsoncompare.model.utils.messages"; //$NON-NLS-1$

	// Message key-value pairs, associated with codes in MessageCode.
	public static String PALETTE_PARAMETER_VALUE_INVALID;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Raw key lookup on the same bundle.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
