// Stand-in for the designer's security API: a keystore's location, type and password, as an SSL configuration names them.
package com.tibco.bw.design.security;

public interface IKeyStoreConfiguration {

	/** A URL, or a file path. */
	String getLocation();

	/** The keystore type (JKS, PKCS12, ...); empty for the platform's default. */
	String getType();

	String getPassword();
}
