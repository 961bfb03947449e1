/*
 * Holds the localized UI text for the SAP connection resource. A static initializer has Eclipse
 * NLS fill every public static String field from the messages properties bundle, matching each
 * field name to a key. The fields are therefore ready as soon as the class loads. getBundle
 * exposes the same bundle as a plain ResourceBundle for code that looks keys up by string.
 */
package com.tibco.bw.sharedresource.sapconnection.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name used by both the static initializer and getBundle, so both read the same
	 * properties file; it must match that file's package path and name.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.sapconnection.model.helper.messages";

	/**
	 * Each field name must equal a bundle key exactly. If a field is renamed without renaming its
	 * key, NLS leaves the field with its missing-message text instead of the label.
	 */
	public static String SAPCONNECTION_CLIENTCONNNAME;
	public static String SAPCONNECTION_CONNTYPE;
	public static String SAPCONNECTION_CLIENT;
	public static String SAPCONNECTION_USERNAME;
	public static String SAPCONNECTION_PASSWORD;
	public static String SAPCONNECTION_LANGUAGE;
	public static String SAPCONNECTION_MAXCONNECTIONS;
	/**
	 * THREAD_NUM and CLIENT_CONNECTION_STRING have no matching constant in
	 * SAPConnectionConfigurationIDs, unlike the client labels around them.
	 */
	public static String SAPCONNECTION_THREAD_NUM;
	public static String SAPCONNECTION_CLIENT_CONNECTION_STRING;
	public static String SAPCONNECTION_ISCONNECTIONLESS;
	public static String SAPCONNECTION_MAXATTEMPTS;
	public static String SAPCONNECTION_RETRYINTERVAL;
	public static String SAPCONNECTION_RFCTRACE;
	public static String SAPCONNECTION_USESAPGUI;
	public static String SAPCONNECTION_CODEPAGE;
	public static String SAPCONNECTION_APPSERVER;
	public static String SAPCONNECTION_SYSTEMNUMBER;
	
	public static String SAPCONNECTION_SNC_APPSERVER;
	public static String SAPCONNECTION_SNC_SYSTEMNUMBER;
	public static String SAPCONNECTION_SNC_CLIENT;
	public static String SAPCONNECTION_SNC_USERNAME;
	public static String SAPCONNECTION_SNC_PASSWORD;
	public static String SAPCONNECTION_SNC_MODE;
	public static String SAPCONNECTION_SNC_PARTNERNAME;
	public static String SAPCONNECTION_SNC_QOP;
	public static String SAPCONNECTION_SNC_LIB;
	public static String SAPCONNECTION_SNC_BSSO;
	public static String SAPCONNECTION_SNC_SSORECV;
	public static String SAPCONNECTION_SNC_X509;
	
	public static String SAPCONNECTION_MSGSERVER;
	public static String SAPCONNECTION_SYSTEMNAME;
	public static String SAPCONNECTION_GROUPNAME;
	public static String SAPCONNECTION_LB_CLIENT;
	public static String SAPCONNECTION_LB_USERNAME;
	public static String SAPCONNECTION_LB_PASSWORD;
	public static String SAPCONNECTION_INBOUNDSERVICES;
	public static String SAPCONNECTION_C_MAXCONNECTIONS;
	public static String SAPCONNECTION_C_EXPIRATIONTIME;
	public static String SAPCONNECTION_C_EXPIRATIONCHECKPERIOD;
	public static String SAPCONNECTION_C_SAPREPOSITORY_PROPERTY;
	public static String SAPCONNECTION_S_ENABLED;
	public static String SAPCONNECTION_S_SERVERCONNNAME;
	public static String SAPCONNECTION_S_CONNTYPE;
	public static String SAPCONNECTION_S_BDYNAMICPOOL;
	public static String SAPCONNECTION_S_MAXCONNECTIONS;
	public static String SAPCONNECTION_S_MAXRETRYINTERVAL;
	public static String SAPCONNECTION_S_RFCTRACE;
	public static String SAPCONNECTION_S_PROGRAMID;
	public static String SAPCONNECTION_S_GATEWAYHOST;
	public static String SAPCONNECTION_S_GATEWAYSERVICE;
	
	public static String SAPCONNECTION_S_SNC_PROGRAMID;
	public static String SAPCONNECTION_S_SNC_GATEWAYHOST;
	public static String SAPCONNECTION_S_SNC_GATEWAYSERVICE;
	public static String SAPCONNECTION_S_SNC_MODE;
	public static String SAPCONNECTION_S_SNC_QOP;
	public static String SAPCONNECTION_S_SNC_MYNAME;
	public static String SAPCONNECTION_S_SNC_LIB;

	public static String SAPCONNECTION_S_CONNECTION_STRING;	
	/**
	 * From here on, the fields are not tied to any configuration ID; they carry validation,
	 * messaging-source and bootstrap-server text.
	 */
	public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;
	public static String SAPCONNECTION_MESSAGING_SOURCES;
	public static String SAPCONNECTION_IDOCREADER_JMSCONNECTION;
	public static String SAPCONNECTION_BOOTSTRAPSERVERS;
	 public static String SAPCONNECTION_VALIDATOR_BOOTSTRAP_SERVERS_LABEL_TEXT;
	public static String SAPCONNECTION_VALIDATOR_SUCCESS;
	public static String SAPCONNECTION_TEST_VALIDATOR_ERROR;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}


	/**
	 * Each call goes through ResourceBundle.getBundle with the default locale, which caches loaded
	 * bundles. It throws MissingResourceException if BUNDLE_NAME cannot be resolved.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
