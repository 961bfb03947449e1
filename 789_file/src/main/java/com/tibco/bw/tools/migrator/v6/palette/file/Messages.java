/*
 * Looks up log text by key in a resource bundle loaded once with the class; the migrators log it
 * or format it with the activity name.
 */
package com.tibco.bw.tools.migrator.v6.palette.file;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.tibco.bw.tools.migrator.v6.palette.file.messages";

	private static final ResourceBundle RESOURCE_BUNDLE =
			ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in exclamation marks, such as !abc!, instead
			// of throwing.
			return '!' + key + '!';
		}
	}
}
