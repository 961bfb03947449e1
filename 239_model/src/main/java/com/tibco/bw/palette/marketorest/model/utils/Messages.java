/*
 * Loads localized strings from one properties bundle into the static fields when the class is
 * first used, and also exposes that bundle for direct key lookups.
 */
package com.tibco.bw.palette.marketorest.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
	/**
	 * Base name of the bundle, shared by the static initializer and getBundle.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.marketorest.model.utils.messages";

	public static String RETRIEVE_OBJECTS;
	public static String RETRIEVE_OPERATIONS;
	public static String PALETTE_PARAMETER_VALUE_INVALID;
	public static String MARKETO_CONNECTION;
	public static String TIME_OUT;
	public static String UPSERT_OBJECTS;
	public static String UPSERT_OPERATIONS;

	static
	{
		// NLS fills each public static String field whose name matches a key in the bundle.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);

	}

	/**
	 * Looks up the bundle for the default locale on each call; throws MissingResourceException if
	 * it is not found.
	 */
	public static ResourceBundle getBundle()
	{
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
