/*
 * Holds the localized label strings for the NetSuite palette's design-time property sections as
 * public static fields, one per label, grouped by activity prefix such as ADDRECORD_, GETRECORD_
 * or SEARCHRECORD_. Eclipse NLS fills every field once, when the class is first loaded, from the
 * properties bundle named below. UI code then reads the fields directly, as the general section
 * does for its field labels.
 */
package com.tibco.bw.palette.netsuite.design;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Base name of the properties bundle; NLS resolves it relative to this plug-in's classpath and
	 * also looks for locale-specific variants of the same base name.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.netsuite.design.messages"; //$NON-NLS-1$

	/**
	 * Each field name doubles as its bundle key, so renaming a field means renaming the key in the
	 * properties file as well. Fields must stay public static and non-final for NLS to assign
	 * them.
	 */
	public static String  ABSTRACTOBJECT_SHAREDCONNECTION;
	public static String  ABSTRACTOBJECT_RECORDCATEGORY;
	public static String  ABSTRACTOBJECT_RECORDSUBCATEGORY ;
	public static String  ABSTRACTOBJECT_RECORD;
	public static String RECORDLISTENER_SHAREDCONNECTION;
	public static String RECORDLISTENER_RECORDCATEGORY;
	public static String RECORDLISTENER_RECORDSUBCATEGORY;
	public static String RECORDLISTENER_RECORD;
	public static String RECORDLISTENER_EVENTON;
	public static String RECORDLISTENER_ISCREATE;
	public static String RECORDLISTENER_ISEDIT;
	public static String RECORDLISTENER_ISDELETE;
	/**
	 * The key for this field must contain the same double underscore as the field name.
	 */
	public static String RECORDLISTENER__HTTP_CONNECTION;
	public static String RECORDLISTENER_HTTP_RELATIVE_PATH;
	public static String RECORDLISTENER_HTTP_USERNAME;
	public static String RECORDLISTENER_HTTP_PASSWORD;
	public static String ADDRECORD_SHAREDCONNECTION;
	public static String  ADDRECORD_RECORDCATEGORY;
	public static String ADDRECORD_RECORDSUBCATEGORY;
	public static String ADDRECORD_RECORD;
	public static String UPSERTRECORD_SHAREDCONNECTION;
	public static String UPSERTRECORD_RECORDCATEGORY;
	public static String UPSERTRECORD_RECORDSUBCATEGORY;
	public static String UPSERTRECORD_RECORD;
	public static String UPDATERECORD_SHAREDCONNECTION;
	public static String UPDATERECORD_RECORDCATEGORY;
	public static String UPDATERECORD_RECORDSUBCATEGORY;
	public static String UPDATERECORD_RECORD;
	public static String GETRECORD_SHAREDCONNECTION;
	public static String GETRECORD_RECORDCATEGORY;
	public static String GETRECORD_RECORDSUBCATEGORY;
	public static String GETRECORD_RECORD;
	public static String DELETERECORD_SHAREDCONNECTION;
	public static String DELETERECORD_RECORDCATEGORY;
	public static String DELETERECORD_RECORDSUBCATEGORY;
	public static String DELETERECORD_RECORD;
	public static String GETALLRECORD_SHAREDCONNECTION;
	public static String GETALLRECORD_RECORDCATEGORY;
	public static String GETALLRECORD_RECORDSUBCATEGORY;
	public static String GETALLRECORD_RECORD;

	
	
	
	public static String  SEARCHABSTRACTOBJECT_SHAREDCONNECTION ;
	public static String SEARCHABSTRACTOBJECT_RECORDCATEGORY;
	public static String SEARCHABSTRACTOBJECT_RECORDSUBCATEGORY;
	public static String SEARCHABSTRACTOBJECT_SEARCHRECORD;
	public static String SEARCHRECORD_SHAREDCONNECTION;
	public static String SEARCHRECORD_RECORDCATEGORY;
	public static String SEARCHRECORD_RECORDSUBCATEGORY;
	public static String SEARCHRECORD_SEARCHRECORD;
	public static String SEARCHRECORD_RECORDTYPE;
	public static String SEARCHRECORD_PAGESIZE;
	public static String INVOKESAVEDSEARCHRECORD_SHAREDCONNECTION;
	public static String INVOKESAVEDSEARCHRECORD_RECORDCATEGORY;
	public static String INVOKESAVEDSEARCHRECORD_RECORDSUBCATEGORY;
	public static String INVOKESAVEDSEARCHRECORD_SEARCHRECORD;
	public static String INVOKESAVEDSEARCHRECORD_SAVEDSEARCHES;
	public static String INVOKESAVEDSEARCHRECORD_PAGESIZE;


	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, so the class is used only through its static fields.
	 */
	private Messages() {}
}
