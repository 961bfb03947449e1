package com.tibco.bw.palette.http.runtime.config;

/**
 * These are the TLS settings for a secure server connector. They are returned by
 * getHttpsConfiguration.
 */
public interface BwHttpsServerConfiguration {
	// Return trusted certificates store location.
    public String getTrustedCertificatesStoreLocation();
	// Retrun Identity name of the Server.
    public String getIdentityName();
	// Return true, if only strong cipher is enabled in connector property.
    public boolean isStrongCipherSuitesOnly();
	// Return true if client needs to authenticate to the server.
    public boolean requiresClientAuthentication();
}
