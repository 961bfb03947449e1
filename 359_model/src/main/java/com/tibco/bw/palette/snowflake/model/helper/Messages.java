/*
 * Supplies localized labels and message templates for the Snowflake palette model. The static
 * block has Eclipse NLS fill each public static String field from the messages bundle, matching
 * field names to keys.
 */
package com.tibco.bw.palette.snowflake.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.snowflake.model.helper.messages"; //$NON-NLS-1$

	public static String JDBC_CONNECTION,
    
    DATABASE,
    SCHEMA,
    ENTITY,
    
    MAX_ROWS,
    METADATA, 
	BATCH_SIZE,
    TIME_OUT,
	EMPTY_VALUE,
	NO_SELECTED_COLUMN,
	ACTIVITY_CONFIGURATION_ERROR,
	
	NO_SHAREDRESOURCE_ERROR_MESSAGE,
	BLANK_ENTITYLIST_ERROR_MESSAGE,
	EMPTY_STRING_AS_NULL,
	NAMED_STAGE,
	FAULT_ON_BATCH_FAILURE,
	MERGE,
	MERGE_ON_COLUMNS,
	CREATE_TABLE_IF_NOT_EXISTS,
	CREATE_TABLE_FROM_SCHEMA,
	TABLE_NAME,
	LOAD_SCHEMA;
	

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Looks up the same base name through ResourceBundle, for callers that want the raw bundle
	 * rather than the NLS fields.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
