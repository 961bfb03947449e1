/*
 * Looks up message text for this package's migrators in a resource bundle named after the package
 * plus ".messages", which is loaded once when the class is initialized.
 */
package com.tibco.bw.tools.migrator.v6.palette.ejb;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String				BUNDLE_NAME		= Messages.class.getPackage().getName() + ".messages";

	private static final ResourceBundle	RESOURCE_BUNDLE	= ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {

	}

	public static String getString(final String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (final MissingResourceException e) {
			// A missing key does not throw; it yields the key wrapped in exclamation marks, so
			// "abc" comes back as "!abc!" and the gap shows up in the log text.
			return new StringBuilder().append('!').append(key).append('!').toString();
		}
	}
}
