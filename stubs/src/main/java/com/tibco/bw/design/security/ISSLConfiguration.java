// Stand-in for the designer's security API: an SSL client's settings, as an SSL client configuration resource gives them.
package com.tibco.bw.design.security;

public interface ISSLConfiguration {

	/** The password of the identity keystore's key. */
	String getKeyPassword();

	/** The protocol of the SSL context (TLS when empty). */
	String getProtocol();

	boolean isVerifyRemoteHostName();

	String getExpectedRemoteHostName();

	/** The keystore of the trusted certificates, or null. */
	IKeyStoreConfiguration getTrustStore();

	/** The keystore of the client's own key, or null. */
	IKeyStoreConfiguration getIdentityStore();
}
