/*
 * Holds the localized UI strings for the Redis shared resource editor. The static block has
 * Eclipse NLS fill each public static String field from the messages bundle, matching bundle keys
 * to field names. getBundle gives direct ResourceBundle access to the same bundle, and
 * getAuthTypes builds the authentication choices from one of the loaded fields.
 */
package com.tibco.bw.sharedresource.redis.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle; both the NLS load and getBundle use it, so renaming the
	 * properties file means changing it here.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.redis.model.helper.messages"; //$NON-NLS-1$
	public static String SslSection_enableConfidentiality_Tooltip;
	public static String REDISSHAREDRESOURCE_HOST_NAME;
	public static String REDISSHAREDRESOURCE_PORT;
	public static String REDISSHAREDRESOURCE_USER_NAME;
	public static String REDISSHAREDRESOURCE_PASSWORD;
	public static String REDISSHAREDRESOURCE_INTRANSIT_ENCRYPTION;
	public static String REDISSHAREDRESOURCE_DATABASE_INDEX;
	public static String REDISSHAREDRESOURCE_TESTCONNECTION;
	public static String REDISSHAREDRESOURCE_AUTHENTICATION_TYPE;
	public static String REDISSHAREDRESOURCE_AUTHENTICATION_TYPE_NO_AUTH ;
	public static String REDISSHAREDRESOURCE_AUTHENTICATION_TYPE_REDIS_AUTH_TOKEN ;
	public static String REDISSHAREDRESOURCE_AUTHENTICATION_TYPE_USERNAME;
	public static String REDISSHAREDRESOURCE_AUTHENTICATION_TYPE_PASSWORD;
	public static String REDISSHAREDRESOURCE_SSL;
	public static String REDISSHAREDRESOURCE_SSL_SHAREDRESOURCE;
	public static String SHAREDRESOURCE_TEST_CONNECTION_LABEL_TEXT;
	public static String SHAREDRESOURCE_TEST_CONNECTION_SUCCESS;
	public static String SHAREDRESOURCE_TEST_CONNECTION_ERROR;
	public static String SecuritySection_Label;
	public static String Authentication_Label ;

	public static String AuthenticationType_Label ;

	public static String Basic_Auth;
	
	public static String REDISSHAREDRESOURCE_CONNECTION_TIMEOUT;
	public static String TIBCO_Schema_Registry;


	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	  public static ResourceBundle getBundle() {
	    return ResourceBundle.getBundle(BUNDLE_NAME);
	  }
	  
	  /**
	   * Returns a new three-element array on each call; only the middle entry, Basic_Auth, comes
	   * from the bundle, while the first and last entries are fixed English text.
	   */
	  public static String[] getAuthTypes() {
		  return new String[] {"None",Basic_Auth,"Redis Access Token"};
	  }
}
