package com.tibco.bw.refactoring.adapter2plugin.palette.siebel;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class contains all the message values for functionality supported. Usage:
 * Messages.getString("_UI_Label_Read");
 *
 */
public class Messages {
	private static final String BUNDLE_NAME ="com.tibco.bw.refactoring.adapter2plugin.palette.siebel.messages"; //$NON-NLS-1$

	/**
	 * Loaded once when the class initializes. If the bundle is missing, that initialization fails
	 * and no getString call can succeed.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE =
		ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}
	
	/**
	 * This function is used to fetch Strings from the properties File
	 * @param key
	 * @return the message, or the key wrapped in '!' if it is missing
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns "!key!" rather than throwing, so unresolved messages stay
			// visible in logs and UI text.
			return '!' + key + '!';
		}
	}
}
