/*
 * Supplies localized design-time error texts. The static block fills the public String fields from
 * the messages bundle by matching each field name to a key, and getString looks up any other key
 * directly.
 */
package com.tibco.bw.palette.googlecs.design.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class GooglecsDesignErrorConstants extends NLS {

	private static final String BUNDLE_NAME = "com.tibco.bw.palette.googlecs.design.util.messages"; //$NON-NLS-1$
	
	public static String SCHEMA_NOT_CONFIGURED_TITLE; 	
	public static String SCHEMA_NOT_CONFIGURED_MESSAGE; 	
	public static String SCHEMA_NOT_SPECIFIED_MESSAGE; 	
	public static String SERVICE_NOT_CONFIGURED_TITLE; 	
	public static String SERVICE_NOT_CONFIGURED_MESSAGE; 
	public static String SERVICE_ERROR_MSG; 
	public static String SERVICE_ERROR_TITLE; 

	static {
		// Runs once when the class is first loaded, before any of the fields can be read.
		NLS.initializeMessages(BUNDLE_NAME, GooglecsDesignErrorConstants.class);
	}

	private GooglecsDesignErrorConstants() {
	}

	protected static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

	public static String getString(String key) {
		try {
			return getBundle().getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key itself, so callers get a visible placeholder instead
			// of an exception.
			return key;
		}
	}
}
