/*
 * Looks up localized text for this package in the messages resource bundle, which is loaded once
 * when the class is first used.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key does not throw; the key comes back wrapped in exclamation marks, so
			// "title" gives "!title!".
			return '!' + key + '!';
		}
	}
}
