/*
 * Loads localized palette field text into public static String fields when the class loads. The
 * static initializer passes BUNDLE_NAME and this class to NLS.initializeMessages, which fills
 * fields by matching their names to bundle keys. getBundle exposes the same bundle for lookups by
 * key.
 */
package com.tibco.bw.palette.hl7.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Message Utility Class
 */
public class Messages extends NLS {
	/**
	 * Base name shared by the static initializer and getBundle, so both read the same properties.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.hl7.model.utils.messages";//$NON-NLS-1$
	/**
	 * NLS fills fields by name, so each field name must match its bundle key exactly.
	 */
	public static String VALIDATEHL7_CALLBACK;

	public static String VALIDATEHL7_CLASSNAME;

	public static String VALIDATEHL7_NEWCLASS;

	public static String VALIDATEHL7_BROWSECLASS;

	public static String TRANSLATEHL7_OPERATIONTYPE;

	public static String TRANSLATEHL7_CALLBACK;

	public static String TRANSLATEHL7_CLASSNAME;

	public static String TRANSLATEHL7_NEWCLASS;

	public static String TRANSLATEHL7_BROWSECLASS;


	public static String LLPRECEIVER_PORT;

	public static String LLPRECEIVER_SEPARATOR;

	public static String LLPRECEIVER_ENCODING;

	public static String LLPRECEIVER_READTIMEOUT;


	public static String LLPRESPONSE_REPLYFOR;

	public static String LLPRESPONSE_SEPARATOR;


	public static String LLPREQUESTRESPONSE_HOST;

	public static String LLPREQUESTRESPONSE_PORT;

	public static String LLPREQUESTRESPONSE_SEPARATOR;

	public static String LLPREQUESTRESPONSE_ENCODING;

	public static String LLPREQUESTRESPONSE_REQUESTTIMEOUT;

	public static String LLPREQUESTRESPONSE_CONNRETRIES;

	public static String LLPREQUESTRESPONSE_RETRYWAIT;

	public static String LLPREQUESTRESPONSE_ISONEWAY;

	public static String PALETTE_PARAMETER_VALUE_INVALID;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Looks the bundle up through ResourceBundle rather than NLS, using the default locale.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
