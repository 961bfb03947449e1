/*
 * Holds the JDE connection's field labels in static strings that NLS fills from a properties
 * bundle when the class first loads.
 */
package com.tibco.bw.sharedresource.jde.model.helper;

import org.eclipse.osgi.util.NLS;

/**
 * Labels of the JDE connection's fields, read by NLS from the bundle beside this class.
 */
public class Messages extends NLS {
	/**
	 * NLS matches each key in this bundle to the static field of the same name.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.jde.model.helper.messages";

	public static String JDECONNECTION_SERVERNAME;
	public static String JDECONNECTION_PORTNUMBER;
	public static String JDECONNECTION_ENVIRONMENT;
	public static String JDECONNECTION_USER;
	public static String JDECONNECTION_PASSWORD;
	public static String JDECONNECTION_CONFIGFILE;
	public static String JDECONNECTION_MAXCONNECTIONNUM;
	public static String JDECONNECTION_RECONNECTIONNUM;
	public static String JDECONNECTION_RECONNINTERVAL;

	static {
		// Runs once at class load, so the labels are set before any code reads them.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
