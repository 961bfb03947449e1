/*
 * Carries the paths and passwords of an SSL key store and trust store, plus two flags, to
 * SSLUtils.buildSSLContext, which skips any store left null here.
 */
package com.tibco.bw.sharedresource.mongodb.model.helper.ssl;

/**
 * The key store and trust store of a MongoDB connection's SSL, and whether it signs in with the
 * key store's X.509 certificate.
 */
public class SSLStoreInfo {

	private String keyStore;
	private String keyStorePassword;
	private String trustStore;
	private String trustStorePassword;
	/**
	 * Only the six-argument constructor sets this and ssl; neither has a setter, so the
	 * no-argument constructor leaves both false.
	 */
	private boolean x509;
	private boolean ssl;

	/**
	 * Leaves every store and password null, so buildSSLContext falls back to the JVM's default key
	 * and trust managers.
	 */
	public SSLStoreInfo() {
	}

	public SSLStoreInfo(String keyStore, String keyStorePassword, String trustStore, String trustStorePassword,
			boolean x509, boolean ssl) {
		this.keyStore = keyStore;
		this.keyStorePassword = keyStorePassword;
		this.trustStore = trustStore;
		this.trustStorePassword = trustStorePassword;
		this.x509 = x509;
		this.ssl = ssl;
	}

	/**
	 * SSLUtils opens this as a file path; a name ending in ".jks", in any case, loads as JKS, and
	 * any other name loads as the platform's default store type.
	 */
	public String getKeyStore() {
		return keyStore;
	}

	public void setKeyStore(String keyStore) {
		this.keyStore = keyStore;
	}

	public String getKeyStorePassword() {
		return keyStorePassword;
	}

	public void setKeyStorePassword(String keyStorePassword) {
		this.keyStorePassword = keyStorePassword;
	}

	public String getTrustStore() {
		return trustStore;
	}

	public void setTrustStore(String trustStore) {
		this.trustStore = trustStore;
	}

	public String getTrustStorePassword() {
		return trustStorePassword;
	}

	public void setTrustStorePassword(String trustStorePassword) {
		this.trustStorePassword = trustStorePassword;
	}

	public boolean isX509() {
		return x509;
	}

	public boolean isSSL() {
		return ssl;
	}
}
