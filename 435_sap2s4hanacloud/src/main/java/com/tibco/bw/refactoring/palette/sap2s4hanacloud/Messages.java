package com.tibco.bw.refactoring.palette.sap2s4hanacloud;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up UI strings from the package's message bundle.
 */
public class Messages {
	
	private static final String BUNDLE_NAME = "com.tibco.bw.refactoring.palette.sap2s4hanacloud.messages";

	/**
	 * Loaded when the class is first used; a missing bundle makes class initialization fail.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	//make the constructor private
	private Messages(){
	
	}

	/**
	 * Get the message for the key from the resource bundle, or the key
	 * enclosed in '!' if it is missing.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key shows up as "!key!" in the UI instead of throwing.
			return '!' + key + '!';
		}
	}
}
