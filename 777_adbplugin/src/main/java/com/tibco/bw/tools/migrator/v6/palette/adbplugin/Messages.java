package com.tibco.bw.tools.migrator.v6.palette.adbplugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Utility that resolves message keys against the plugin's messages bundle.
 */
public class Messages {

	/**
	 * The name of the bundle.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.tools.migrator.v6.palette.adbplugin.messages"; //$NON-NLS-1$

	/**
	 * The resource bundle for this plugin.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * Private constructor to enforce utility class pattern.
	 */
	private Messages() {

	}

	/**
	 * Locates and returns the externalized message associated with the
	 * supplied key.
	 *
	 * @param key The key for which to locate the specified message.
	 *
	 * @return String containing the message if located in the bundle, or
	 *         an error message denoting that the string could not be found.
	 */
	public static String getString(String key) {

		try {

			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {

			// A missing key never throws; it comes back wrapped in bangs, e.g. "abc" becomes
			// "!abc!".
			return new StringBuilder(String.valueOf('!')).append(key).append('!').toString();
		}
	}
}
