/*
 * Supplies localized UI labels for the Siebel connection settings as public static strings, using
 * the Eclipse NLS mechanism. The static initializer loads the messages bundle once, when the class
 * loads. It fills each public static field whose name matches a key in that bundle, so callers
 * just read the fields.
 */
package com.tibco.bw.sharedresource.siebel.design;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class SRDesignMessages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.siebel.design.messages"; //$NON-NLS-1$

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME,	SRDesignMessages.class);
	}

	public static String SIEBELCONNECTIONCONFIG_CONNECTIONTYPE;
	public static String SIEBELCONNECTIONCONFIG_HOST;
	public static String SIEBELCONNECTIONCONFIG_ENTERPRISESERVER;
	public static String SIEBELCONNECTIONCONFIG_SIEBELSERVER;
	public static String SIEBELCONNECTIONCONFIG_OBJECTMANAGER;
	public static String SIEBELCONNECTIONCONFIG_LANGUAGE;
	public static String SIEBELCONNECTIONCONFIG_TRANSPORT;
	public static String SIEBELCONNECTIONCONFIG_ENCRYPTION;
	public static String SIEBELCONNECTIONCONFIG_COMPRESSION;
	public static String SIEBELCONNECTIONCONFIG_LOGIN;
	public static String SIEBELCONNECTIONCONFIG_SIEBELPASSWORD;
	public static String SIEBELCONNECTIONCONFIG_RECONNECT_ATTEMPTS;
	public static String SIEBELCONNECTIONCONFIG_RECONNECT_INTERVAL;
	public static String SIEBELCONNECTIONCONFIG_TRACE;
	public static String SIEBELCONNECTIONCONFIG_TRACEFILE;

	
	/**
	 * Loads the same bundle again through plain ResourceBundle, independent of the values already
	 * copied into the fields.
	 */
	protected static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

	private SRDesignMessages() {
		// Default constructor
	}

}
