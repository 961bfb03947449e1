/*
 * Loads localized strings for the shared resource's field labels and validation errors. The static
 * block has NLS fill each public static String field from the properties bundle entry whose key
 * matches the field name, and getBundle returns that same bundle as a plain ResourceBundle.
 */
package com.tibco.bw.sharedresource.saptidmanager.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS{

	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.saptidmanager.model.helper.messages";
	
	public static String	SAPTIDMANAGER_ISACTIVE;
	public static String	SAPTIDMANAGER_DBDRIVER;
	public static String	SAPTIDMANAGER_DBURL;
	public static String	SAPTIDMANAGER_TIMEOUT;
	public static String	SAPTIDMANAGER_MAXCONN;
	public static String	SAPTIDMANAGER_RETRYCOUNT;
	public static String	SAPTIDMANAGER_RETRYINTERVAL;
	public static String	SAPTIDMANAGER_USERNAME;
	public static String	SAPTIDMANAGER_PASSWORD;
	/**
	 * The validator binds this message with one argument, the display name of the field that
	 * failed.
	 */
	public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
