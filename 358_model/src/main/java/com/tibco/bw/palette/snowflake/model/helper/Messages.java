/*
 * Localized message strings that NLS fills from the messages bundle when this class is first
 * loaded. The Snowflake validators take EMPTY_VALUE and NO_SELECTED_COLUMN from here as templates
 * and fill them with NLS.bind.
 */
package com.tibco.bw.palette.snowflake.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.snowflake.model.helper.messages";
	/**
	 * NLS assigns each public static String the bundle entry whose key matches the field name.
	 */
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

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Loads the same bundle again through ResourceBundle, apart from the static fields that NLS
	 * populated.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
