package com.tibco.bw.refactoring.adapter2plugin.palette.tux;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class to retrieve text strings used in various messages by passing
 * the key of the target value to this class.
 */
public class Messages {

	/** Name of the resource bundle holding the message strings. */
	private static final String BUNDLE_NAME = "com.tibco.bw.refactoring.adapter2plugin.palette.tux.messages"; //$NON-NLS-1$

	/** Initialise the bundle reference from the resource file. */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * Private so the class is never instantiated; all access goes through the static getString.
	 */
	private Messages() {
		super();
	}

	/**
	 * Return the translation string for the requested key. If no value is found
	 * then just return the exclamation mark characters wrapped around the
	 * supplied key.
	 * 
	 * @param key
	 *            name of the translation value sought
	 * @return string corresponding to input name
	 */
	public static String getString(final String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key gives the key wrapped in exclamation marks instead of an exception, so
			// "foo" comes back as "!foo!".
			return new StringBuilder(String.valueOf('!')).append(key).append('!').toString();
		}
	}
}
