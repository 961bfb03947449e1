/*
 * Supplies localized texts for the palette's activities through Eclipse NLS. When the class loads,
 * a static initializer fills each public static String field from the properties bundle whose keys
 * match the field names. getBundle gives direct key lookup on the same bundle, for texts that have
 * no matching field.
 */
package com.tibco.bw.palette.pi.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Base name of the properties file. Both NLS and getBundle resolve it, so moving or renaming
	 * the file requires changing this value.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.pi.model.utils.messages"; //$NON-NLS-1$

	/**
	 * Each field name must equal a key in the bundle, because NLS matches them by name. Renaming
	 * one without its key leaves the field without its text.
	 */
	public static String TAGEVENTCHANGES_SERVERCONNECTION;
	public static String TAGEVENTCHANGES_SHEMACLASS;
	public static String TAGEVENTCHANGES_GROUPCONFIGURATIONFILE;
	public static String TAGEVENTCHANGES_GROUPNAME;
	public static String TAGEVENTCHANGES_POLLINGINTERVAL;
	public static String TAGVALUESRPC_SERVERCONNECTION;
	public static String TAGVALUESRPC_OPERATION;
	public static String TAGVALUESRPC_SHEMACLASS;
	public static String TAGDEFINITIONRPC_SERVERCONNECTION;
	public static String TAGDEFINITIONRPC_OPERATION;
	public static String TAGDEFINITIONRPC_SHEMACLASS;
	public static String TAGREGISTRATIONRPC_SERVERCONNECTION;
	public static String TAGREGISTRATIONRPC_OPERATION;
	public static String TAGREGISTRATIONRPC_SHEMACLASS;
	public static String PALETTE_PARAMETER_VALUE_INVALID;
	public static String TAGEVENTCHANGES_ENABLEBULKREGISTRATION;
	public static String AFMETADATASEARCHRPC_SERVERCONNECTION;
	public static String AFMETADATASEARCHRPC_OPERATION;
	public static String TAGEVENTCHANGES_ENABLETAGREGISTRATIONFROMFILE;
	public static String TAGEVENTCHANGES_TAGREGISTRATIONFROMFILE;
	public static String TAGEVENTCHANGES_TAGREGISTRATIONFROMAFATTRIBUTE;
	public static String TAGEVENTCOUNT;
	
	public static String ATTRIBUTEEVENTCHANGES_ENABLEATTRIBUTEREGISTRATIONFROMFILE;
	public static String ATTRIBUTEEVENTCHANGES_ATTRIBUTEREGISTRATIONFROMFILE;
	public static String ATTRIBUTEREGISTRATIONRPC_SERVERCONNECTION;
	public static String ATTRIBUTEREGISTRATIONRPC_OPERATION;
	
	public static String AFATTRIBUTEVALUES_SERVERCONNECTION;
	public static String AFATTRIBUTEVALUES_OPERATION;

	public static String AFEVENTFRAMESEARCH_SERVERCONNECTION;
	public static String AFEVENTFRAMESEARCH_OPERATION;
	public static String AFEVENTFRAMESEARCH_SEARCHMODE;
	

	
	
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Looks the bundle up through java.util.ResourceBundle with the default locale, apart from the
	 * NLS-filled fields. Throws MissingResourceException if no file matches the base name.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
