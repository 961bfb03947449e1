/*
 * Loads localized messages through NLS: the static block fills each public static String field
 * from the properties bundle named by BUNDLE_NAME, matching keys to field names. getBundle returns
 * that same bundle as a ResourceBundle for direct key lookup.
 */
package com.tibco.bw.sharedresource.bigquery.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.bigquery.model.helper.messages";
	
	public static String BIGQUERY_PROJECT_ID_EMPTY;
	public static String BIGQUERY_DATASET_NAME_EMPTY;
	public static String BIGQUERY_JSON_FILE_PATH_EMPTY;
	public static String GBQPLUGIN_SCHEMA_NOT_SPECIFIED;
	public static String GBQPLUGIN_SCHEMA_NAME_NOT_SPECIFIED;
	public static String GBQPLUGIN_SCHEMA_ENTITY_NOT_SPECIFIED;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	public static ResourceBundle getBundle(){
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
