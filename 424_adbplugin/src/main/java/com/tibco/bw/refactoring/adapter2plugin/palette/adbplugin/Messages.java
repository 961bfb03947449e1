/*
 * Looks up localized strings for this package in a resource bundle that is loaded once, when the
 * class is first initialized.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in exclamation marks instead of throwing, so
			// "title" becomes "!title!".
			return '!' + key + '!';
		}
	}
}
