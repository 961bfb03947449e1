/*
 * Provides localized strings for the model: the static block fills each public static String field
 * from the properties bundle named by BUNDLE_NAME, matching field names to keys.
 */
package com.tibco.bw.palette.marketorest.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Localization messages class
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.marketorest.model.utils.messages"; //$NON-NLS-1$
	static public String RETRIEVE_OBJECTS;
	static public String RETRIEVE_OPERATIONS;
	static public String PALETTE_PARAMETER_VALUE_INVALID;
	static public String MARKETO_CONNECTION;
	static public String TIME_OUT;
	static public String UPSERT_OBJECTS;
	static public String UPSERT_OPERATIONS;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	/**
	 * Loads that bundle again as a plain ResourceBundle, for lookups by key at run time.
	 */
	public static ResourceBundle getBundle()
	{
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
