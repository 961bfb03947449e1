package com.tibco.bw.palette.amazonredshift.model.helper;

import org.eclipse.osgi.util.NLS;

/**
 * The labels and messages of the Amazon Redshift palette, filled by NLS from the messages bundle
 * beside this class, field name to key.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.amazonredshift.model.helper.messages"; //$NON-NLS-1$

	public static String ACTIVITY_CONFIGURATION_ERROR;
	public static String BLANK_ENTITYLIST_ERROR_MESSAGE;
	public static String EMPTY_VALUE;
	public static String ENABLE_LOAD_BALANCING;
	public static String ENTITY;
	public static String IDENTITY_COLUMN_NAME;
	public static String JDBC_CONNECTION;
	public static String MAX_ERROR_COUNT;
	public static String NO_SHAREDRESOURCE_ERROR_MESSAGE;
	public static String POLLING_INTERVAL;
	public static String POLL_FOR_RECORD_CREATION;
	public static String POLL_FOR_RECORD_MODIFICATION;
	public static String PRIMARY_KEY_NAME;
	public static String S3_BUCKET_URI;
	public static String SORT_COLUMN_NAME;
	public static String STAGING_TABLE_NAME;
	public static String TABLE_NAME;
	public static String TARGET_TABLE_NAME;
	public static String TIME_OUT;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
