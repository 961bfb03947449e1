/*
 * Looks up localized strings in the messages bundle, which is loaded once at class initialization;
 * a missing key yields the key wrapped in exclamation marks, so "title" gives "!title!".
 */
package com.tibco.bw.tools.migrator.v6;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.tibco.bw.tools.migrator.v6.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * @param key
	 * @return String
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
