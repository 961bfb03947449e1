package com.tibco.bw.tools.migrator.v6.palette.oebs;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The Class Messages.
 */
public class Messages {
	
	private static final String BUNDLE_NAME = "com.tibco.bw.tools.migrator.v6.palette.oebs.messages"; //$NON-NLS-1$

	/**
	 * The bundle is loaded once when the class initializes, and a missing bundle makes class
	 * loading fail.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}
	/**
	 * Gets the string.
	 *
	 * @param key the key
	 * @return the string
	 */
	public static String getString(final String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// An absent key yields "!key!" instead of throwing.
			return '!' + key + '!';
		}
	}
}
