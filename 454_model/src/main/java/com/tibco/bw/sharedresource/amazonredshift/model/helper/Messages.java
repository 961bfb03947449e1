/*
 * Exposes localized UI and validation text as public static String fields that Eclipse NLS fills
 * from a properties bundle when the class is first initialized. The static initializer passes
 * BUNDLE_NAME and this class to initializeMessages. That call gives each field the value whose key
 * equals the field name, so renaming a field also requires renaming its key in the bundle.
 * getBundle gives separate, key-based access to the same bundle for callers that need a
 * ResourceBundle rather than fields.
 */
package com.tibco.bw.sharedresource.amazonredshift.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS is what lets initializeMessages populate the static fields below by reflection;
 * the class holds only static members and no instance state.
 */
public class Messages extends NLS {

	/**
	 * Base name of the properties bundle, used both by the static initializer and by getBundle; it
	 * must match the bundle's package path and file name.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.amazonredshift.model.helper.messages"; //$NON-NLS-1$

	/**
	 * Looks the bundle up through the standard ResourceBundle lookup for the default locale on
	 * each call, so an unresolvable base name throws MissingResourceException rather than
	 * returning null.
	 */
	public static ResourceBundle getBundle()
	{
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
	/**
	 * Each field name is its bundle key, so a field declared here without a matching key is not
	 * filled from the bundle.
	 */
	public static String REDSHIFTCLIENTCONFIGURATION_JDBCURL;
	public static String REDSHIFTCLIENTCONFIGURATION_USERNAME;
	public static String REDSHIFTCLIENTCONFIGURATION_PASSWORD;
	public static String REDSHIFTCLIENTCONFIGURATION_CLUSTER_NAME;
	public static String REDSHIFTCLIENTCONFIGURATION_ACCESSKEY;
	public static String REDSHIFTCLIENTCONFIGURATION_SECRETKEY;
	public static String REDSHIFTCLIENTCONFIGURATION_ROLEARN;
	public static String REDSHIFTCLIENTCONFIGURATION_PRINCIPALARN;
	public static String REDSHIFTCLIENTCONFIGURATION_AWS_REGION;
	public static String REDSHIFTCLIENTCONFIGURATION_SESSION_NAME;
	public static String REDSHIFTCLIENTCONFIGURATION_USESSL;
	public static String REDSHIFTCLIENTCONFIGURATION_LOGINTIMEOUT;
	public static String REDSHIFTCLIENTCONFIGURATION_CONNECTIONTIMEOUT;
	public static String REDSHIFTCLIENTCONFIGURATION_EXECUTION_TIMEOUT;
	public static String REDSHIFTCLIENTCONFIGURATION_MAXIMUMCONNECTIONS;
	public static String REDSHIFTCLIENTCONFIGURATION_MINIMUMCONNECTIONS;
	/**
	 * MINCONNECTIONS and MAXCONNECTIONS are keys separate from MINIMUMCONNECTIONS and
	 * MAXIMUMCONNECTIONS, so each needs its own entry in the bundle.
	 */
	public static String REDSHIFTCLIENTCONFIGURATION_MINCONNECTIONS;
	public static String REDSHIFTCLIENTCONFIGURATION_MAXCONNECTIONS;
	public static String REDSHIFTCLIENTCONFIGURATION_ADVANCED_SECTION;
	public static String REDSHIFTCLIENTCONFIGURATION_ADVANCED_SECTION_VALIDATION;
	public static String REDSHIFTCLIENTCONFIGURATION_REQUEST_TIMEOUT;
	public static String REDSHIFTCLIENTCONFIGURATION_MAX_ERROR_RETRY;
	public static String REDSHIFTCLIENTCONFIGURATION_USECROSSACCOUNTACCESS;
	public static String REDSHIFTCLIENTCONFIGURATION_TEST_CONNECTION;
	/**
	 * RedshiftConnectionValidator formats this with NLS.bind and one argument, a field label such
	 * as "JDBC URL", so its text is expected to hold a {0} placeholder.
	 */
	public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;
	public static String TEST_CONNECTION_LABEL_TEXT;
	public static String TEST_CONNECTION_BUTTON_TEXT;
	public static String CONNECT_CANCEL_TASK_TEXT;
	public static String CONNECT_BUTTON_TEXT;
	public static String CONNECT_BEGIN;
	public static String CONNECT_START_TASK_TEXT_REDSHIFT;
	public static String ELAPSED_TIME;
	public static String PROBLEM_OCCURRED;
	public static String CONNECT_FAILED;
	public static String RETRIEVE_ENTITY;
	public static String SCHEMA_PAGE_LOAD_ERROR_TITLE;
	public static String SCHEMA_ENTITY_SEARCH_TITLE;
	public static String SEARCH_HEADER;
	public static String DATABASE;
	public static String SCHEMA;
	public static String ENTITY_NAME_PATTERN;
    public static String SEARCH_ENTITIES;
    public static String ENTITY;
    public static String ENTITY_TYPE;
    public static String DOWNLOAD;
    public static String DOWNLOAD_ENTITY_MSG;
    public static String DOWNLOAD_ENTITY_TITLE;
    public static String CONNECTION_ERR_TITLE;
    public static String UNKNOWN_CONNECTION_ERR4;
    
    public static String REFRESH_ENTITY;
	public static String REFRESH_ENTITY_MSG;
	public static String REFRESH_ENTITY_TITLE;
	public static String REMOVE_ENTITY;
	public static String REMOVE_ENTITY_MSG;
	public static String REMOVE_ENTITY_TITLE;
	public static String FILTER_MESSAGE;
	public static String SCHEMA_SECTION;
	public static String SCHEMA_TITLE;
	
	public static String REDSHIFT_CONNECTION_SUCCESS_MSG;
	public static String REDSHIFT_CONNECTION_FAILURE_MSG;
	
	
	 /**
	  * This group repeats some field labels under shorter keys; they are looked up independently
	  * of the REDSHIFTCLIENTCONFIGURATION_ entries above.
	  */
	 public static String JDBC_URL;
		public static String USERNAME;
		public static String PASSWORD;
		public static String CLUSTER_NAME;
		public static String ACCESS_KEY;
		public static String SECRET_KEY;
		public static String SESSION_NAME;
		public static String ROLE_ARN;
		public static String AWS_REGION;
		
		/**
		 * Labels for the authentication-type, Okta and provider settings that RedshiftConnection
		 * exposes through getAuthenticationType, getOktaEndpointUrl, getTokenExpirationDuration,
		 * getProvider and getPrincipalArn.
		 */
		public static String AUTHENTICATION_TYPE;
		public static String OKTA_ENDPOINT_URL;
		public static String TOKEN_EXPIRATION_DURATION;
		public static String PROVIDER;
		public static String PRINCIPAL_ARN;
	static {
		
		
		// initialize resource bundle
		initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	
}
