/*
 * Holds the validation messages and their error codes as public static String fields, which NLS
 * fills at class load from the properties bundle named by BUNDLE_NAME by matching each field name
 * to a key. Every message field has a paired _CODE field, and NetSuiteValidator passes both of a
 * pair to the validation context when it reports an error.
 */
package com.tibco.bw.palette.netsuite.model.message;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
	/**
	 * Base name of the properties bundle in this package; the NON-NLS marker keeps Eclipse from
	 * flagging the literal for externalization.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.netsuite.model.message.messages"; //$NON-NLS-1$

	// ---------------- NetSuite Validation Message ----------------

	public static String NETSUITE_VALIDATION_ERROR_NO_CONNECTION;

	public static String NETSUITE_VALIDATION_ERROR_NO_CONNECTION_CODE;

	public static String NETSUITE_VALIDATION_ERROR_NO_RECORDCATEGORY;

	public static String NETSUITE_VALIDATION_ERROR_NO_RECORDCATEGORY_CODE;

	public static String NETSUITE_VALIDATION_ERROR_NO_RECORDSUBCATEGORY;

	public static String NETSUITE_VALIDATION_ERROR_NO_RECORDSUBCATEGORY_CODE;

	public static String NETSUITE_VALIDATION_ERROR_NO_RECORD;

	public static String NETSUITE_VALIDATION_ERROR_NO_RECORD_CODE;
	
	public static String NETSUITE_VALIDATION_ERROR_NO_SEARCHRECORD;

	public static String NETSUITE_VALIDATION_ERROR_NO_SEARCHRECORD_CODE;

	public static String NETSUITE_VALIDATION_ERROR_NO_SAVEDSEARCH;

	public static String NETSUITE_VALIDATION_ERROR_NO_SAVEDSEARCH_CODE;


	//http callback messages
	public static String NETSUITE_VALIDATION_ERROR_NO_HTTPCONNECTION;

	public static String NETSUITE_VALIDATION_ERROR_NO_HTTPCONNECTION_CODE;

	public static String NETSUITE_VALIDATION_ERROR_NO_HTTPPATH;

	public static String NETSUITE_VALIDATION_ERROR_NO_HTTPPATH_CODE;
	
	public static String NETSUITE_VALIDATION_ERROR_INVALID_HTTPPATH;

	public static String NETSUITE_VALIDATION_ERROR_INVALID_HTTPPATH_CODE;
	
	public static String NETSUITE_VALIDATION_ERROR_NO_EVENT;

	public static String NETSUITE_VALIDATION_ERROR_NO_EVENT_CODE;

	

	static {
		// initialize message bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Loads the same bundle through ResourceBundle for callers that need key lookup, throwing
	 * MissingResourceException if it cannot be found.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
