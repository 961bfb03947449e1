/*
 * Fills localized message text for the ADB plugin through Eclipse NLS. When the class first loads,
 * the static block passes the bundle name and this class to NLS, which sets each public static
 * String field from the properties entry whose key equals the field name. getBundle reads the same
 * bundle directly as a ResourceBundle.
 */
package com.tibco.bw.sharedresource.adbplugin.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Base name of the properties file on the classpath; locale-specific variants append a suffix
	 * such as _de. The NON-NLS marker keeps this literal out of translation.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.adbplugin.model.helper.messages";//$NON-NLS-1$
	/**
	 * NLS sets these fields by reflection, so they must stay public, static and non-final, and
	 * each name must match a key exactly; a field with no key gets a "missing message" text rather
	 * than null.
	 */
	public static String ADBPLUGINCONNECTION_VENDOR;
	public static String ADBPLUGINCONNECTION_DEFAULT_SCHEMA;
	public static String ADBPLUGINCONNECTION_JDBC_CONNECTION;
	public static String SELECT_JDBC_CONNECTION;
	public static String CLEAR_VALUE;
	public static String SUPPORTED_VENDORS;
	public static String ADBPLUGIN_JDBC_CONNECTION_NOT_SPECIFIED;
	public static String ADBPLUGIN_SCHEMA_NOT_SPECIFIED;
	public static String ADBPLUGIN_SCHEMA_NAME_NOT_SPECIFIED;
	public static String ADBPLUGIN_SCHEMA_TABLE_NOT_SPECIFIED;
	public static String ADBPLUGIN_EVENT_POLLER_PUBLISHING_TABLE_NOT_SPECIFIED;
	public static String ADBPLUGIN_EVENT_POLLER_TABLE_PRIMARYKEY_NOT_SPECIFIED;
	public static String ADBPLUGIN_EVENT_POLLER_TABLE_JOINKEY_NOT_SPECIFIED;
	public static String ADBPLUGIN_DATA_MERGER_TABLE_JOINKEY_NOT_SPECIFIED;
	public static String ADBPLUGIN_EVENT_POLLER_TABLE_LONG_OR_LONG_RAW;
	public static String ADBPLUGIN_EVENT_POLLER_REFERRED_OBJECT_NOT_SPECIFIED;
	public static String ADBPLUGIN_EVENT_POLLER_DATABASENAME_NOT_SPECIFIED;
	public static String ADBPLUGIN_EVENT_POLLER_TABLESPACENAME_NOT_SPECIFIED;
	public static String ADBPLUGIN_EVENT_POLLER_INDEXSUFFIX_NOT_SPECIFIED;
	public static String ADBPLUGIN_EVENT_POLLER_TRIGGERSUFFIX_NOT_SPECIFIED;
	public static String ADBPLUGIN_EVENT_POLLER_COLUMNNAME_MISMATCH;
	public static String ADBPLUGIN_EVENT_POLLER_DATATYPE_MISMATCH;
	public static String ADBPLUGIN_EVENT_POLLER_PRIMARYKEY_MISMATCH;
	public static String ADBPLUGIN_EVENT_POLLER_REFERRED_OBJECT_TABLE_PRIMARYKEY_NOT_SPECIFIED;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	/**
	 * Uses the default locale and throws MissingResourceException if no bundle with this base name
	 * is found.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
	
}
