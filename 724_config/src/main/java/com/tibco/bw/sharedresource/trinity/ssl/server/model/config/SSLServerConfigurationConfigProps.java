/*
 * Declares the byte ids, 11 through 22, that name each SSL server configuration setting on top of
 * those inherited from CommonProps. The provider switches on these ids to pick the matching model
 * attribute and read its value.
 */
package com.tibco.bw.sharedresource.trinity.ssl.server.model.config;

import com.tibco.bw.config.CommonProps;

public interface SSLServerConfigurationConfigProps extends CommonProps{
	
	/**
	 * Each id must stay distinct: the provider uses them as case labels, and a duplicate label
	 * would stop that switch from compiling.
	 */
	public static final byte	SSL_SERVER_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS	= 11;
	
	public static final byte	SSL_SERVER_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS	= 12;
	
	public static final byte	SSL_SERVER_CONFIGURATION__KEY_ALIAS	= 13;
	
	public static final byte	SSL_SERVER_CONFIGURATION__KEY_PASSWORD	= 14;
	
	public static final byte	SSL_SERVER_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION	= 15;
	
	public static final byte	SSL_SERVER_CONFIGURATION__SSL_PROVIDER	= 16;
	
	public static final byte	SSL_SERVER_CONFIGURATION__SSL_PROTOCOL	= 17;
	
	public static final byte	SSL_SERVER_CONFIGURATION__SSL_CIPHER_STRENGTH	= 18;
	
	public static final byte	SSL_SERVER_CONFIGURATION__SSL_EXPLICIT_CIPHERS	= 19;
	
	public static final byte	SSL_SERVER_CONFIGURATION__VERIFY_REMOTE_HOST_NAME	= 20;
	
	public static final byte	SSL_SERVER_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME	= 21;

	public static final byte	SSL_SERVER_CONFIGURATION__CLIENT_AUTHENTICATION_MODE= 22;
	
}
