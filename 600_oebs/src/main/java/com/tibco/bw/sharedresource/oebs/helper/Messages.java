/*
 * Holds the localized texts used by the OEBS connection helpers. When the class loads, NLS fills
 * each public static String field from the "messages" properties bundle in this package, matching
 * keys to field names.
 */
package com.tibco.bw.sharedresource.oebs.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.oebs.helper.messages"; //$NON-NLS-1$
	public static String OEBSCONNECTION_DATABASE_URL;
	public static String OEBSCONNECTION_APPSUSERNAME;
	public static String OEBSCONNECTION_APPSUSERPASSWORD;
	public static String OEBSCONNECTION_PLUGINUSERNAME;
	public static String OEBSCONNECTION_PLUGINUSERPASSWORD;
	public static String OEBSCONNECTION_RETRYCOUNT;
	public static String OEBSCONNECTION_TIMEINTERVAL;
	public static String OEBSCONNECTION_MAXCONNECTION;
	public static String OEBSCONNECTION_LOGINTIMEOUT;
	
	public static String TESTRESULT;
	public static String CONNECTIONSUCCESSFUL;
	public static String CONNECTIONFAILED;
	public static String DRIVENOTFOUND;
	public static String BADJAVAVERSION;
	public static String CONNECTIONNOTFOUND;
	public static String CONECTIONFAILEDWITHAPPS;
	public static String CONNECTIONFAILEDWITHPLUGIN;
	
	public static String TESTCONNECTION;
	public static String CONNECTING_TO_DATABASE;
	public static String CONNECTED_TO_DATABASE;
	
	

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Gives direct ResourceBundle access to the same base name for code that looks up keys by
	 * string rather than through the fields.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
