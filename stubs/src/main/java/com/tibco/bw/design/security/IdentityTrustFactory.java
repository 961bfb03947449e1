// Stand-in for the designer's security API: builds the identity trust (SSL context, trust store, host name check) of an SSL configuration.
package com.tibco.bw.design.security;

import com.tibco.bw.design.security.exception.InvalidIdentityTrustConfigurationException;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class IdentityTrustFactory {

	public static final IdentityTrustFactory eINSTANCE = new IdentityTrustFactory();

	/** The SSL context trusts the trust store's certificates and presents the identity store's key, when there is one. */
	public IdentityTrust createIdentityTrust(ISSLConfiguration config) throws InvalidIdentityTrustConfigurationException {
		try {
			KeyStore trustStore = load(config.getTrustStore());
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(trustStore);
			KeyManagerFactory kmf = null;
			KeyStore identityStore = load(config.getIdentityStore());
			if (identityStore != null) {
				kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				kmf.init(identityStore, config.getKeyPassword() == null ? new char[0] : config.getKeyPassword().toCharArray());
			}
			String protocol = config.getProtocol();
			SSLContext context = SSLContext.getInstance(protocol == null || protocol.isEmpty() ? "TLS" : protocol);
			context.init(kmf == null ? null : kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			HostnameVerifier standard = HttpsURLConnection.getDefaultHostnameVerifier();
			String expected = config.getExpectedRemoteHostName();
			HostnameVerifier verifier = !config.isVerifyRemoteHostName() ? (host, session) -> true
					: expected == null || expected.isEmpty() ? standard
					: (host, session) -> standard.verify(expected, session);
			return new IdentityTrust() {
				public SSLContext getSSLContext() {
					return context;
				}

				public KeyStore getTrustStore() {
					return trustStore;
				}

				public HostnameVerifier getHostnameVerifier() {
					return verifier;
				}
			};
		} catch (Exception e) {
			throw new InvalidIdentityTrustConfigurationException("The SSL configuration is not usable: " + e.getMessage(), e);
		}
	}

	private static KeyStore load(IKeyStoreConfiguration config) throws Exception {
		if (config == null || config.getLocation() == null || config.getLocation().isEmpty()) {
			return null;
		}
		String type = config.getType();
		KeyStore store = KeyStore.getInstance(type == null || type.isEmpty() ? KeyStore.getDefaultType() : type);
		URL url = config.getLocation().indexOf(":/") > 1 ? new URL(config.getLocation()) : new File(config.getLocation()).toURI().toURL();
		try (InputStream in = url.openStream()) {
			store.load(in, config.getPassword() == null ? null : config.getPassword().toCharArray());
		}
		return store;
	}
}
