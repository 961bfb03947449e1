// Stand-in for the designer's security API: makes SSL configurations; only the settings that an identity trust is built from are kept.
package com.tibco.bw.design.security;

public class SSLConfigurationFactory {

	public static final SSLConfigurationFactory eINSTANCE = new SSLConfigurationFactory();

	public ISSLConfiguration createSSLConfiguration(String keyAlias, String keyPassword, String explicitCiphers, String ciphers,
			String protocol, String provider, String trustAlgorithm, boolean verifyRemoteHostName, String expectedRemoteHostName,
			IKeyStoreConfiguration trustStore, IKeyStoreConfiguration identityStore) {
		return new ISSLConfiguration() {
			public String getKeyPassword() {
				return keyPassword;
			}

			public String getProtocol() {
				return protocol;
			}

			public boolean isVerifyRemoteHostName() {
				return verifyRemoteHostName;
			}

			public String getExpectedRemoteHostName() {
				return expectedRemoteHostName;
			}

			public IKeyStoreConfiguration getTrustStore() {
				return trustStore;
			}

			public IKeyStoreConfiguration getIdentityStore() {
				return identityStore;
			}
		};
	}
}
