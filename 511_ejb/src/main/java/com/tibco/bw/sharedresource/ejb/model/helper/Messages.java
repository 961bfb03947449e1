/*
 * Exposes localized strings as public static fields that the Eclipse NLS mechanism fills from a
 * properties bundle when the class first loads; getBundle offers the same bundle through standard
 * ResourceBundle lookup.
 */
package com.tibco.bw.sharedresource.ejb.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.ejb.model.helper.messages";//$NON-NLS-1$

	public static String FIRST_PAGE_DESCRIPTION_LABEL;
	public static String EJBCONNECTIONRESOURCE_CONTEXTFACTORY;
	public static String EJBCONNECTIONRESOURCE_CONTEXTURL;
	public static String EJBCONNECTIONRESOURCE_USERNAME;
	public static String EJBCONNECTIONRESOURCE_PASSWORD;
	public static String EJBCONNECTIONRESOURCE_MAXCONNECTION;
	public static String EJBCONNECTIONRESOURCE_CONNRETRIES;
	public static String EJBCONNECTIONRESOURCE_RETRYINTERVAL;
	public static String EJBCONNECTIONRESOURCE_TESTCONNECTION;
	public static String EJBCONNECTIONRESOURCE_USE_JNDI;
	
	static {
		// NLS matches each public static String field to the bundle key of the same name.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	public static ResourceBundle getBundle() {
		// Does a fresh lookup for the default locale and throws MissingResourceException if no
		// matching bundle exists.
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
