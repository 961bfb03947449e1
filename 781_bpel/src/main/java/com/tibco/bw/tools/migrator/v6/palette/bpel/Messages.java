/*
 * Reads localized strings from the package's messages bundle, which is loaded once when the class
 * initialises. getString applies MessageFormat only when arguments are given, and a missing key
 * "x" comes back as "!x!".
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.tibco.bw.tools.migrator.v6.palette.bpel.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key, Object... values) {
		try {
			String s = RESOURCE_BUNDLE.getString(key);
			if (values.length == 0) {
				return s;
			}
			return MessageFormat.format(s, values);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
