/*
 * Looks up message text by key in a resource bundle loaded once when the class initializes, and
 * returns a marked key instead of failing when an entry is missing.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.tibco.bw.tools.migrator.v6.palette.siebel.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key such as "x.y" comes back as "!x.y!", so callers still get a visible
			// string.
			return '!' + key + '!';
		}
	}
}
