/*
 * Holds the NetSuite connection's display texts, validation messages with paired codes, and trace
 * texts as public static strings. When the class loads, the static block has Eclipse NLS read the
 * messages properties bundle. NLS assigns each value to the field whose name matches its key, so
 * field names must match the keys exactly. getBundle gives access by key string to the same
 * bundle.
 */
package com.tibco.bw.sharedresource.netsuite.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
	   /**
	    * Base name of the properties bundle. The static initializer and getBundle both use it, so
	    * both read the same file.
	    */
	   private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.netsuite.model.helper.messages"; //$NON-NLS-1$
	   
	   /**
	    * These fields must stay public static and non-final because NLS assigns them by
	    * reflection. If a key is missing from the bundle, NLS puts a placeholder text in the field
	    * instead of failing.
	    */
	   public static String 	NETSUITECONNECTION_LOGINEMAIL;
	   public static String 	NETSUITECONNECTION_LOGINPASSWORD;
	   public static String 	NETSUITECONNECTION_LOGINACCOUNT;
	   public static String 	NETSUITECONNECTION_LOGINROLE;
	   public static String		NETSUITECONNECTION_ENDPOINTVERSION;
	   public static String		NETSUITECONNECTION_ENDPOINTURL;
	   public static String		NETSUITECONNECTION_SESSIONCOUNT;
	   public static String		NETSUITECONNECTION_RETRIEVEACCOUNTINFO;
	   public static String		NETSUITECONNECTION_TESTCONNECTION;
	   public static String		NETSUITECONNECTION_AUTHENTICATIONTYPE;
	   public static String		NETSUITECONNECTION_APPLICATIONID;
	   public static String		NETSUITECONNECTION_CONSUMERKEY;
	   public static String		NETSUITECONNECTION_CONSUMERSECRET;
	   public static String		NETSUITECONNECTION_TOKENKEY;
	   public static String		NETSUITECONNECTION_TOKENSECRET;
	   
	   
	   /**
	    * Each validation message has a matching _CODE field read from the same bundle, so adding a
	    * message means adding both keys.
	    */
	   public static String		NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINEMAIL;
	   public static String		NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINEMAIL_CODE;
	   public static String		NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINPASSWORD;
	   public static String		NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINPASSWORD_CODE;
	   public static String		NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINACCOUNT;
	   public static String		NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINACCOUNT_CODE;
	   public static String		NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINROLE;
	   public static String		NETSUITECONNECTION_VALIDATION_ERROR_NO_LOGINROLE_CODE;
	   public static String		NETSUITECONNECTION_VALIDATION_ERROR_NO_ENDPOINTVERSION;
	   public static String		NETSUITECONNECTION_VALIDATION_ERROR_NO_ENDPOINTVERSION_CODE;
	   public static String		NETSUITECONNECTION_VALIDATION_ERROR_NO_ENDPOINTURL;
	   public static String		NETSUITECONNECTION_VALIDATION_ERROR_NO_ENDPOINTURL_CODE;

	   public static String		MSG_SHA_ER_InValid_Account;
	   public static String		MSG_SHA_ER_Retrieve_Account;
	   public static String		MSG_SHA_ER_Test_Connection;
	   public static String		MSG_SHA_OK_Test_Connection;
	   public static String		TRACE_SET_NEW_CONNECTION;
	   public static String		TRACE_LOGIN_TO_SERVER_REQUEST;
	   public static String		TRACE_RE_INVOKE_SERVER;
	   public static String		TRACE_REQUEST_SOAP_MSG;
	   public static String		TRACE_RESPONSE_SOAP_MSG;
	   public static String		TRACE_RESPONSE_FROM_SERVER_WITH_SESSION_INFO;
	   public static String		NS_SESSION_EXCEPTION;
	   public static String		INVOKE_SERVER;
	   public static String		LOGIN_TO_SERVER_REQUEST;
	   public static String		REQUEST_SOAP_MSG;
	   public static String		RESPONSE_FROM_SERVER_WITH_SESSION_INFO;
	   public static String		RESPONSE_SOAP_MSG;
	   public static String		INVOKE_SERVER_FAILED;
	   public static String		RE_INVOKE_SERVER;
	   /**
	    * Looks up the bundle for the default locale through java.util.ResourceBundle on each call.
	    * Unlike the fields, asking the result for an absent key throws MissingResourceException.
	    */
	   public static ResourceBundle getBundle(){
	        return ResourceBundle.getBundle(BUNDLE_NAME);
	   }
	    
	   static {
	    	
	   // initialize resource bundle
	    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	      
	   }
}
