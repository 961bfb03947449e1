/*
 * Holds a set of localized strings as public static fields and fills them from one properties
 * bundle when the class loads. NLS reads the bundle named by BUNDLE_NAME and assigns each key's
 * text to the static field with the same name, so callers simply read a field such as
 * Messages.CONNECT_SUCCESS. getBundle exposes the same bundle through the standard Java
 * ResourceBundle API for code that looks up keys by string.
 */
package com.tibco.bw.sharedresource.amazons3.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS is what lets initializeMessages fill the fields reflectively, so the fields must
 * stay public, static and non-final Strings or NLS cannot assign them.
 */
public class Messages extends NLS {

	/**
	 * This is a base name with no locale suffix or file extension, and it must match the package
	 * path of the properties file.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.amazons3.model.helper.messages"; //$NON-NLS-1$

	/**
	 * Each field name is its property key. Exact spelling matters, including mixed-case names such
	 * as AuthType and idpSSLClientProvider. Renaming a field means renaming its key in the bundle
	 * too.
	 */
	public static String AMAZONS3CLIENTCONFIGURATION_ACCESSKEY;

	public static String AMAZONS3CLIENTCONFIGURATION_SECRETKEY;

	public static String AMAZONS3CLIENTCONFIGURATION_CLIENT_TYPE;

	public static String AMAZONS3CLIENTCONFIGURATION_CLIENT_EXECUTION_TIMEOUT;

	public static String AMAZONS3CLIENTCONFIGURATION_CONNECTION_TIMEOUT;

	public static String AMAZONS3CLIENTCONFIGURATION_SOCKET_TIMEOUT;

	public static String AMAZONS3CLIENTCONFIGURATION_REQUEST_TIMEOUT;

	public static String AMAZONS3CLIENTCONFIGURATION_CONNECTION_MAX_IDLE_MILLIS;

	public static String AMAZONS3CLIENTCONFIGURATION_CONNECTION_TTL;

	public static String AMAZONS3CLIENTCONFIGURATION_MAX_CONNECTIONS;

	public static String AMAZONS3CLIENTCONFIGURATION_MAX_ERROR_RETRY;

	public static String AMAZONS3CLIENTCONFIGURATION_RESPONSE_METADATA_CACHESIZE;

	public static String AMAZONS3CLIENTCONFIGURATION_NONPROXY_HOSTS;

	public static String AMAZONS3CLIENTCONFIGURATION_PREMPTIVEBASICPROXYAUTH;

	public static String AMAZONS3CLIENTCONFIGURATION_USE_PROXY;

	public static String AMAZONS3CLIENTCONFIGURATION_PROXY_DOMAIN;

	public static String AMAZONS3CLIENTCONFIGURATION_PROXY_WORKSTATION;

	public static String AMAZONS3CLIENTCONFIGURATION_PROXY_HOST;

	public static String AMAZONS3CLIENTCONFIGURATION_PROXY_PORT;

	public static String AMAZONS3CLIENTCONFIGURATION_PROXY_USERNAME;

	public static String AMAZONS3CLIENTCONFIGURATION_PROXY_PASSWORD;

	public static String AMAZONS3CLIENTCONFIGURATION_USE_GZIP;

	public static String AMAZONS3CLIENTCONFIGURATION_TEST_CONNECTION;

	public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;

	public static String TEST_CONNECTION_LABEL_TEXT;

	public static String CONNECT_BUTTON_TEXT;

	public static String CONNECT_BEGIN;

	public static String CONNECT_START_TASK_TEXT_S3;

	public static String ELAPSED_TIME;

	public static String PROBLEM_OCCURRED;

	public static String CONNECT_SUCCESS;

	public static String CONNECT_FAILED;
	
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
	
	public static String AMAZONS3CLIENTCONFIGURATION_USECROSSACCOUNTACCESS;
	
	public static String AMAZONS3CLIENTCONFIGURATION_ROLEARN;
	
	public static String AMAZONS3CLIENTCONFIGURATION_ROLESESSIONNAME;
	
	public static String ExpirationDuration;
	
	public static String AMAZONS3CLIENTCONFIGURATION_EXTERNALID;
	
	public static String AwsRegion;
	
	/**
	 * The static block below runs once, when the class is first loaded, so the fields are filled
	 * before any caller can read them.
	 */
	public static String AwsRegionTooltip;
	

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}


	/**
	 * Loads the bundle through java.util.ResourceBundle for the default locale, separately from
	 * the NLS loading. ResourceBundle caches bundles, so repeated calls are cheap. A missing
	 * bundle throws MissingResourceException.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
