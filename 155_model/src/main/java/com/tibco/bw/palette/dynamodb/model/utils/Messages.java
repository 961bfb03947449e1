/*
 * Exposes localized palette labels and messages as static strings, filled from the messages
 * resource bundle when the class is first initialized.
 */
package com.tibco.bw.palette.dynamodb.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("restriction")
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.tibco.bw.palette.dynamodb.model.utils.messages"; //$NON-NLS-1$
	
	/**
	 * Each public static String field is filled by NLS from the bundle entry whose key matches the
	 * field name, so renaming a field requires renaming its key.
	 */
	public static String CREATETABLE_DYNAMODBCONNECTION;
	public static String CREATETABLE_TABLENAME;
	
	public static String PUT_DYNAMODBCONNECTION;
	public static String PUT_TABLENAME;

	public static String UPDATE_DYNAMODBCONNECTION;
	public static String UPDATE_TABLENAME;
	
	public static String QUERY_DYNAMODBCONNECTION;
	public static String QUERY_TABLENAME;
	
	public static String DELETE_DYNAMODBCONNECTION;
	public static String DELETE_TABLENAME;
	
	public static String EVENTTRIGGER_DYNAMODBCONNECTION;
	
	public static String PALETTE_PARAMETER_VALUE_INVALID;
	
	public static String READ_CAPACITY_UNITS;
	public static String WRITE_CAPACITY_UNITS;
	
	static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
	
	/**
	 * Returns the same bundle as a plain ResourceBundle for lookups by key outside the static
	 * fields.
	 */
	public static ResourceBundle getBundle() {
	        return ResourceBundle.getBundle(BUNDLE_NAME);
	 }
}
