/*
 * Looks up design-time message templates by key in a resource bundle loaded once at class
 * initialization, returning the key itself when no entry exists.
 */
package com.tibco.bw.sharedresource.snowflake.design;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

@SuppressWarnings("javadoc")
public class DesigntimeMessageBundle {

	private static final ResourceBundle RESOURCE_BUNDLE;

	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.snowflake.design.messages"; //$NON-NLS-1$
	
	static{
		// If no bundle with this name is found, getBundle throws and the class fails to
		// initialize.
		RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	}
	
	//debug logs
	static String DEBUG_QUERY = "DEBUG_QUERY";
	
	//error logs
	static String ERROR_QUERY_FAILED = "ERROR_QUERY_FAILED";
	

	private DesigntimeMessageBundle() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// Falling back to the key still gives callers printable text.
			return key;
		}
	}
}
