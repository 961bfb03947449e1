/*
 * Declares the byte property IDs, 11 through 21, for an SSL client configuration shared resource;
 * the provider's switch statements map each ID to a model attribute and to a value.
 */
package com.tibco.bw.sharedresource.trinity.ssl.client.model.config;

import com.tibco.bw.config.CommonProps;

public interface SSLClientConfigurationConfigProps extends CommonProps {
	/**
	 * These values must stay distinct, because the provider uses them as case labels and a
	 * repeated value would not compile.
	 */
	byte SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS 				= 11;
	byte SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS 			= 12;
	byte SSL_CLIENT_CONFIGURATION__KEY_ALIAS 								= 13;
	byte SSL_CLIENT_CONFIGURATION__KEY_PASSWORD 							= 14;
	byte SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION	 			= 15;
	byte SSL_CLIENT_CONFIGURATION__SSL_PROVIDER 							= 16;
	byte SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL 							= 17;
	byte SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH						= 18;
	byte SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS 					= 19;
	byte SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME					= 20;
	byte SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME				= 21;
}
