package com.tibco.bw.sharedresource.mongodb.model.helper.ssl;

import com.mongodb.MongoCredential;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * The SSL context of a MongoDB connection, from its key store and trust store, and the X.509
 * credential of the key store's certificate.
 */
public class SSLUtils {

	/**
	 * A context whose keys come from the key store and whose trusted certificates from the trust
	 * store; a store that is not set leaves the JVM's default in its place.
	 */
	public static SSLContext buildSSLContext(SSLStoreInfo storeInfo) {
		try {
			KeyManager[] keyManagers = null;
			if (storeInfo.getKeyStore() != null) {
				KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				kmf.init(load(storeInfo.getKeyStore(), storeInfo.getKeyStorePassword()),
						password(storeInfo.getKeyStorePassword()));
				keyManagers = kmf.getKeyManagers();
			}
			TrustManager[] trustManagers = null;
			if (storeInfo.getTrustStore() != null) {
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init(load(storeInfo.getTrustStore(), storeInfo.getTrustStorePassword()));
				trustManagers = tmf.getTrustManagers();
			}
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keyManagers, trustManagers, null);
			return context;
		} catch (Exception e) {
			throw new IllegalStateException("Cannot build the SSL context: " + e.getMessage(), e);
		}
	}

	/** The X.509 credential whose user is the subject of the key store's first certificate. */
	public static MongoCredential extractX509fromStore(String keyStorePath, String keyStorePassword) throws Exception {
		KeyStore store = load(keyStorePath, keyStorePassword);
		Enumeration<String> aliases = store.aliases();
		while (aliases.hasMoreElements()) {
			String alias = aliases.nextElement();
			if (store.getCertificate(alias) instanceof X509Certificate) {
				X509Certificate certificate = (X509Certificate) store.getCertificate(alias);
				return MongoCredential.createMongoX509Credential(certificate.getSubjectX500Principal().getName());
			}
		}
		throw new IllegalArgumentException("The key store " + keyStorePath + " holds no X.509 certificate");
	}

	private static KeyStore load(String path, String password) throws Exception {
		KeyStore store = KeyStore.getInstance(path.toLowerCase().endsWith(".jks") ? "JKS" : KeyStore.getDefaultType());
		try (InputStream in = new FileInputStream(path)) {
			store.load(in, password(password));
		}
		return store;
	}

	private static char[] password(String password) {
		return password == null ? null : password.toCharArray();
	}
}
