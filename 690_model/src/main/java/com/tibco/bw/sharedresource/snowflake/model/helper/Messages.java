/*
 * Loads localized UI and error texts into public static String fields. The static block hands the
 * class to NLS.initializeMessages, which fills each field from the bundle key of the same name.
 * The validator binds EMPTY_VALUE and POOL_SIZE_VALIDATION with NLS.bind, filling their
 * placeholders with other fields here, such as USERNAME and CONNECTION_SECTION, plus the resource
 * name.
 */
package com.tibco.bw.sharedresource.snowflake.model.helper;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle; the field names below must match its keys, since NLS
	 * matches keys by field name.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.snowflake.model.helper.messages"; //$NON-NLS-1$

	public static String ACCOUNT;
	public static String CONNECTION_TIMEOUT;
	public static String DATABASE;
	public static String LOGIN_TIMEOUT;
	public static String MAX_CONNECTIONS;
	public static String MIN_CONNECTIONS;
	public static String OTHER_PROPERTIES;
	public static String PASSWORD;
	public static String ROLE;
	public static String SCHEMA;
	public static String TEST_CONNECTION;
	public static String USERNAME;
	public static String WAREHOUSE;
	public static String NUM_OF_THREADS;
	
	public static String ENTITY_NAME_PATTERN;
	public static String SEARCH_ENTITIES;
	public static String DOWNLOAD;
	
	/**
	 * Pattern bound with three values, in this order: field label, section label and shared
	 * resource name.
	 */
	public static String EMPTY_VALUE;
	public static String EMPTY_VALUE2;
	/**
	 * Pattern bound with four values, in this order: min label, max label, pool section label and
	 * resource name.
	 */
	public static String POOL_SIZE_VALIDATION;
	public static String AUTHENTICATION_TYPE;
	public static String RETRIEVE_ENTITY;
	public static String REFRESH_ENTITY;
	public static String REMOVE_ENTITY;
	public static String ENTITY;
	public static String ENTITY_TYPE;
    public static String FILTER_MESSAGE;
	
	public static String REMOVE_ENTITY_MSG;
	public static String REFRESH_ENTITY_MSG;
	public static String DOWNLOAD_ENTITY_MSG;
	public static String SEARCH_HEADER;
	public static String ACCOUNT_FORMAT_NOTE;
	public static String TEST_CONNECTION_NOTE;
	public static String TEST_CONNECTION_MSG;
	public static String LOGIN_TIMEOUT_NEGATIVE;
	public static String UNKNOWN_CONNECTION_ERR;
	public static String UNKNOWN_CONNECTION_ERR2;
	public static String UNKNOWN_CONNECTION_ERR3;
	public static String UNKNOWN_CONNECTION_ERR4;
	public static String CONNECTION_SECTION;
	public static String CONNECTION_POOL_SECTION;
	public static String ADVANCED_SECTION;
	public static String SCHEMA_SECTION;
	public static String SCHEMA_TITLE;
	public static String SCHEMA_ENTITY_SEARCH_TITLE;
	public static String CONFIGURATION_TITLE;
	public static String DOWNLOAD_ENTITY_TITLE;
	public static String REFRESH_ENTITY_TITLE;
	public static String REMOVE_ENTITY_TITLE;
	
	public static String PAGE_TITLE;
	public static String WIZARD_TITLE;
	public static String CONNECTION_ERR_TITLE;
	public static String SCHEMA_PAGE_LOAD_ERROR_TITLE;
	
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private because the class only holds static fields.
	 */
	private Messages() {
	}
}
