/*
 * Holds the localized label strings for the Facebook activities, filled from a properties bundle
 * when the class is loaded. The static block has NLS copy each key's value into the public static
 * field of the same name. getBundle exposes that same bundle as a ResourceBundle.
 */
package com.tibco.bw.palette.facebook.design;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the bundle; it maps to messages.properties in this package and its locale
	 * variants.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.facebook.design.messages"; //$NON-NLS-1$
	public static String PUBLISH_CONNECTION;
	public static String DELETE_OBJECT;
	public static String DELETE_UNLIKETHISOBJECT;
	public static String SEARCH_OBJECTTYPE;
	public static String GRAPHQUERY_OBJECT;
	public static String GRAPHQUERY_QUERYCONNECTION;
	public static String GRAPHQUERY_COLLECTIONNAME;
	public static String FQLQUERY_TABLES;
	public static String FQLQUERY_COLUMNS;
	public static String FQLQUERY_WHERE;
	
	public static String REALTIMELISTENER_ENDPOINTADDRESS;
	public static String REALTIMELISTENER_PORT;
	public static String REALTIMELISTENER_APPID;
	public static String REALTIMELISTENER_ACCESSTOKEN;
	public static String REALTIMELISTENER_OBJECTTYPE;
	public static String REALTIMELISTENER_FIELDS;
	public static String REALTIMELISTENER_JSONOUTPUT;
	public static String REALTIMELISTENER_SSL;
	public static String REALTIMELISTENER_KEYSTROREFILE;
	public static String REALTIMELISTENER_KEYSTOREPASSWORD;
	

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
