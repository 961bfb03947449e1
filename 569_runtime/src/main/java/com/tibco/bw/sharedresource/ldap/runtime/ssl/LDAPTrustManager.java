/*
 * Wraps the platform's X.509 trust manager built over a trust store given as a file or as a
 * KeyStore. The file constructor goes through load, which LDAPKeyManager also uses for key stores;
 * the KeyStore constructor initialises a TrustManagerFactory and keeps the X.509 manager it
 * returns, to which each check forwards.
 */
package com.tibco.bw.sharedresource.ldap.runtime.ssl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts the servers whose certificates chain to the certificates of the LDAP connection's trust
 * store.
 */
public class LDAPTrustManager implements X509TrustManager {

	private final X509TrustManager trustManager;

	public LDAPTrustManager(File trustStoreFile, String password) throws Exception {
		this(load(trustStoreFile, password));
	}

	public LDAPTrustManager(KeyStore trustStore) throws Exception {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init(trustStore);
		X509TrustManager found = null;
		// As in LDAPKeyManager, the loop keeps the last X.509 manager found, not the first.
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				found = (X509TrustManager) manager;
			}
		}
		trustManager = found;
	}

	static KeyStore load(File file, String password) throws Exception {
		KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
		try (InputStream in = new FileInputStream(file)) {
			// A null password loads the store without an integrity check; the stream is closed
			// whether or not load succeeds.
			store.load(in, password == null ? null : password.toCharArray());
		}
		return store;
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		trustManager.checkClientTrusted(chain, authType);
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		trustManager.checkServerTrusted(chain, authType);
	}

	public X509Certificate[] getAcceptedIssuers() {
		return trustManager.getAcceptedIssuers();
	}
}
