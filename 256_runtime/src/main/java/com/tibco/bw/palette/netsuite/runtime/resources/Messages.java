/*
 * Holds the localized text for the NetSuite connection settings, their validation errors and
 * codes, the test and retrieve-account results, and trace and log lines. Each public static String
 * field is filled once, when the class loads, from the properties bundle named by BUNDLE_NAME.
 * Eclipse NLS matches each field to the property key of the same name. getBundle opens the same
 * base name through the standard ResourceBundle lookup for callers that need the raw bundle.
 */
package com.tibco.bw.palette.netsuite.runtime.resources;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Localized messages loaded from the messages resource bundle.
 *
 */
public class Messages extends NLS  {
	/**
	 * NLS and getBundle both resolve this base name, so renaming or moving the properties file
	 * means changing only this constant.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.netsuite.runtime.resources.messages";//$NON-NLS-1$
	
	public static String NETSUITECONNECTION_LOGINEMAIL;
	
	public static String NETSUITECONNECTION_LOGINPASSWORD;

	public static String NETSUITECONNECTION_LOGINACCOUNT;

	public static String NETSUITECONNECTION_LOGINROLE;
	
	public static String NETSUITECONNECTION_ENDPOINTVERSION;
	
	public static String NETSUITECONNECTION_ENDPOINTURL;
	
	public static String NETSUITECONNECTION_SESSIONCOUNT;
	
	public static String NETSUITECONNECTION_RETRIEVEACCOUNTINFO;
	
	public static String NETSUITECONNECTION_TESTCONNECTION;
	
	public static String NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINEMAIL;
	
	/**
	 * Each validation error text has a companion _CODE string, and both are loaded from the same
	 * bundle by field name.
	 */
	public static String NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINEMAIL_CODE;
	
	public static String NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINPASSWORD;
	
	public static String NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINPASSWORD_CODE;
	
	public static String NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINACCOUNT;
	
	public static String NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINACCOUNT_CODE;
	
	public static String NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINROLE;
	
	public static String NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINROLE_CODE;
	
	public static String NETSUITECONNECTION_VALIDATION_ERROR_NO_ENDPOINTVERSION;
	
	public static String NETSUITECONNECTION_VALIDATION_ERROR_NO_ENDPOINTVERSION_CODE;
	
	public static String NETSUITECONNECTION_VALIDATION_ERROR_NO_ENDPOINTURL;
	
	public static String NETSUITECONNECTION_VALIDATION_ERROR_NO_ENDPOINTURL_CODE;
	
	/*message for Retrieve Accounts Info*/
	public static String MSG_SHA_ER_Retrieve_Account;
	
	/*message for Test Connection*/
	public static String MSG_SHA_ER_Test_Connection;
	public static String MSG_SHA_OK_Test_Connection;
	
	/**
	 * The TRACE_ strings and the plain strings below them are filled in the same way; a field with
	 * no matching key in the bundle gets no text from it.
	 */
	public static String TRACE_SET_NEW_CONNECTION;
	public static String TRACE_LOGIN_TO_SERVER_REQUEST;
	public static String TRACE_RE_INVOKE_SERVER;
	public static String TRACE_REQUEST_SOAP_MSG;
	public static String TRACE_RESPONSE_SOAP_MSG;
	public static String TRACE_RESPONSE_FROM_SERVER_WITH_SESSION_INFO;
	
	public static String NS_SESSION_EXCEPTION;
	
	public static String INVOKE_SERVER;
	public static String LOGIN_TO_SERVER_REQUEST;
	public static String REQUEST_SOAP_MSG;
	public static String RESPONSE_FROM_SERVER_WITH_SESSION_INFO;
	public static String RESPONSE_SOAP_MSG;
	public static String INVOKE_SERVER_FAILED;
	public static String RE_INVOKE_SERVER;

	static {
		// This runs once, before any field can be read, and fills each public static String field
		// from the property key that matches its name.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * Returns the resource bundle backing these messages.
	 * @return the messages resource bundle
	 */
	public static ResourceBundle getBundle(){
		// The bundle is looked up for the default locale on each call; ResourceBundle caches
		// loaded bundles, so repeated calls are cheap.
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
