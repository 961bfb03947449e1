/*
 * Fills the public static String fields with localized text through Eclipse NLS, which at class
 * load assigns each field the value of the properties key with the same name under BUNDLE_NAME;
 * getBundle reads that same base name through ResourceBundle for key lookups.
 */
package com.tibco.bw.palette.snowflake.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Used by both the static initializer and getBundle, so both read one properties file.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.snowflake.model.helper.messages"; //$NON-NLS-1$

	public static String JDBC_CONNECTION;

	public static String DATABASE;

	public static String SCHEMA;

	public static String ENTITY;

	public static String MAX_ROWS;

	public static String METADATA;

	public static String BATCH_SIZE;

	public static String TIME_OUT;

	public static String EMPTY_VALUE;

	public static String NO_SELECTED_COLUMN;

	public static String ACTIVITY_CONFIGURATION_ERROR;

	public static String NO_SHAREDRESOURCE_ERROR_MESSAGE;

	public static String BLANK_ENTITYLIST_ERROR_MESSAGE;

	public static String EMPTY_STRING_AS_NULL;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Returns the resource bundle for the messages
	 * 
	 * @return the resource bundle
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
