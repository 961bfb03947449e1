/*
 * Resolves message keys to text from a resource bundle that is loaded once when the class
 * initializes, for use as log message formats.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * SAP Messages
 * 
 */

public class Messages {
	private static final String BUNDLE_NAME = "com.tibco.bw.tools.migrator.v6.palette.sap.messages"; //$NON-NLS-1$
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * Get String value.
	 * 
	 * @param key
	 * @return String.
	 * 
	 */

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key gives the key between exclamation marks, so key abc returns !abc!
			// instead of throwing.
			return '!' + key + '!';
		}
	}
}
