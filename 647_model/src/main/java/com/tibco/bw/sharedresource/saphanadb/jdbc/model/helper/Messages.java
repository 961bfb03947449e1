/*
 * Holds localized UI strings. When the class loads, the static block has NLS fill each public
 * String field from the bundle entry whose key matches the field name, and getBundle exposes the
 * raw bundle.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages {
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.messages"; //$NON-NLS-1$
	public static String DATABASE_URL;
	public static String USERNAME;
	public static String PASSWORD;
	public static String CONNECTION_TIMEOUT;
	public static String TEST_CONNECTION;
	public static String CATALOG;
	public static String NUM_OF_THREADS;
	public static String MAX_POOL_SIZE;
	public static String MIN_POOL_SIZE;
	public static String EMPTY_VALUE;
	public static String POOL_SIZE_VALIDATION;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * Looks up the same base name through the standard ResourceBundle lookup, independently of the
	 * NLS-filled fields.
	 */
	public static ResourceBundle getBundle() {
	    return ResourceBundle.getBundle(BUNDLE_NAME);
	  }
}
