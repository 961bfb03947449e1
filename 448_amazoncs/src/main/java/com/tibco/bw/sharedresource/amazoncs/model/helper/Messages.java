/*
 * Supplies localized text for the shared resource's fields, tooltips and connection test through
 * Eclipse NLS. When the class loads, its static block binds each public static String field to the
 * value in the messages properties bundle whose key equals the field's name, so renaming a field
 * needs the same key renamed. getBundle gives direct ResourceBundle access to that bundle for
 * lookups by key at run time.
 */
package com.tibco.bw.sharedresource.amazoncs.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle; NLS and getBundle both resolve it, so it must match the
	 * properties file's package path and name.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.amazoncs.model.helper.messages"; //$NON-NLS-1$

	/**
	 * Filled by NLS.initializeMessages at class load rather than by assignment here; each field
	 * name is its lookup key.
	 */
	public static String AMAZONCSCLIENTCONFIGURATION_ACCESSKEY;
	public static String AMAZONCSCLIENTCONFIGURATION_SECRETKEY;

	public static String AMAZONCSCLIENTCONFIGURATION_CLIENT_TYPE;
	public static String AMAZONCSCLIENTCONFIGURATION_CLIENT_EXECUTION_TIMEOUT;
	public static String AMAZONCSCLIENTCONFIGURATION_CONNECTION_TIMEOUT;
	public static String AMAZONCSCLIENTCONFIGURATION_SOCKET_TIMEOUT;
	public static String AMAZONCSCLIENTCONFIGURATION_REQUEST_TIMEOUT;
	public static String AMAZONCSCLIENTCONFIGURATION_CONNECTION_MAX_IDLE_MILLIS;
	public static String AMAZONCSCLIENTCONFIGURATION_CONNECTION_TTL;
	public static String AMAZONCSCLIENTCONFIGURATION_MAX_CONNECTIONS;
	public static String AMAZONCSCLIENTCONFIGURATION_MAX_ERROR_RETRY;
	public static String AMAZONCSCLIENTCONFIGURATION_RESPONSE_METADATA_CACHESIZE;
	public static String AMAZONCSCLIENTCONFIGURATION_NONPROXY_HOSTS;
	public static String AMAZONCSCLIENTCONFIGURATION_PREMPTIVEBASICPROXYAUTH;
	public static String AMAZONCSCLIENTCONFIGURATION_USE_PROXY;
	public static String AMAZONCSCLIENTCONFIGURATION_PROXY_DOMAIN;
	public static String AMAZONCSCLIENTCONFIGURATION_PROXY_WORKSTATION;
	public static String AMAZONCSCLIENTCONFIGURATION_PROXY_HOST;
	public static String AMAZONCSCLIENTCONFIGURATION_PROXY_PORT;
	public static String AMAZONCSCLIENTCONFIGURATION_PROXY_USERNAME;
	public static String AMAZONCSCLIENTCONFIGURATION_PROXY_PASSWORD;
	public static String AMAZONCSCLIENTCONFIGURATION_USE_GZIP;
	public static String AMAZONCSCLIENTCONFIGURATION_TEST_CONNECTION;
	public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;
	public static String TEST_CONNECTION_LABEL_TEXT;
	public static String CONNECT_BUTTON_TEXT;
	public static String CONNECT_BEGIN;
	public static String CONNECT_START_TASK_TEXT_CS;
	public static String ELAPSED_TIME;
	public static String PROBLEM_OCCURRED;
	public static String CONNECT_SUCCESS;
	public static String CONNECT_FAILED;

	/**
	 * These mixed-case names are keys too and must match the properties file exactly.
	 */
	public static String AwsRegion;
	public static String AwsRegionTooltip;
	public static String AuthType;
	public static String AuthTypeTooltip;
	public static String IdpName;
	public static String IdpEntryUrl;
	public static String IdpEntryUrlTooltip;
	public static String IdpUsername;
	public static String IdpUsernameTooltip;
	public static String IdpPassword;
	public static String IdpPasswordTooltip;
	public static String AwsRole;
	public static String AwsRoleTooltip;

	public static String TokenExpirationDuration;
	public static String TokenExpirationDurationTooltip;
	public static String IdpUseProxy;
	public static String IdpUseProxyTooltip;
	public static String SAMLRoleAttribute;
	public static String idpSSLClientProvider;

	public static String AMAZONCSCLIENTCONFIGURATION_USECROSSACCOUNTACCESS;
	public static String AMAZONCSCLIENTCONFIGURATION_ROLEARN;
	public static String AMAZONCSCLIENTCONFIGURATION_ROLESESSIONNAME;
	public static String ExpirationDuration;
	public static String AMAZONCSCLIENTCONFIGURATION_EXTERNALID;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Returns a ResourceBundle found by the standard Java lookup for the default locale, apart
	 * from the values already copied into the fields; throws MissingResourceException if no bundle
	 * of that name exists.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
