/*
 * Holds localized text for the SMPP palette model: the static block has NLS fill each public
 * static String field from the bundle named by BUNDLE_NAME, matching each field name to a key.
 */
package com.tibco.bw.palette.smpp.model.resource;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.smpp.model.resource.messages";//$NON-NLS-1$

	/**
	 * Each field name must equal a key in the bundle, so renaming a field means renaming its key
	 * too.
	 */
	public static String SENDSHORTMESSAGE_CONNECTION;
	public static String SENDSHORTMESSAGE_SERVICETYPE;
	public static String SENDSHORTMESSAGE_TYPEOFNUMBER;
	public static String SENDSHORTMESSAGE_NUMBERINGPLANINDICATOR;
	public static String SENDSHORTMESSAGE_DELIVERYRECEIPT;
	public static String SENDSHORTMESSAGE_MESSAGECONTENTHOLDER;
	public static String SENDSHORTMESSAGE_MESSAGESEGMENTREFERENCE;
	public static String SENDSHORTMESSAGE_ALPHABET;
	public static String SENDSHORTMESSAGE_MESSAGECLASS;
	public static String SENDSHORTMESSAGE_COMPRESS;
	public static String SENDSHORTMESSAGE_MAXCHARACTERS;
	//RECEIVE_SHORT_MESSAGE
	public static String RECEIVESHORTMESSAGE_CONNECTION;
	public static String RECEIVESHORTMESSAGE_EVENTTYPE;
	
	public static String PALETTE_PARAMETER_VALUE_INVALID;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Looks the same bundle up through the JDK for the default locale, throwing
	 * MissingResourceException if it is absent.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
