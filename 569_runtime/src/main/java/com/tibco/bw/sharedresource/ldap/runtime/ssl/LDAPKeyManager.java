/*
 * Wraps the platform's X.509 key manager built over a key store file, so that an SSL context can
 * present that store's client key. The constructor loads the file through LDAPTrustManager.load,
 * initialises a KeyManagerFactory with the key password and keeps the X.509 manager the factory
 * returns; each interface method then forwards to it.
 */
package com.tibco.bw.sharedresource.ldap.runtime.ssl;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.X509KeyManager;

/**
 * Presents the client key of the LDAP connection's key store, for the External (certificate)
 * sign-in.
 */
public class LDAPKeyManager implements X509KeyManager {

	/**
	 * The X.509 manager picked from the factory; every call of this class is answered by it.
	 */
	private final X509KeyManager keyManager;

	public LDAPKeyManager(File keyStoreFile, String keyStorePassword, String keyPassword)
			throws UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		// The checked exceptions the constructor declares pass through unchanged; anything else,
		// since LDAPTrustManager.load declares plain Exception, is wrapped in a KeyStoreException.
		try {
			factory.init(LDAPTrustManager.load(keyStoreFile, keyStorePassword), keyPassword.toCharArray());
		} catch (IOException | KeyStoreException | NoSuchAlgorithmException | CertificateException | UnrecoverableKeyException e) {
			throw e;
		} catch (Exception e) {
			throw new KeyStoreException(e);
		}
		X509KeyManager found = null;
		// The loop does not stop at the first match, so if the factory returned several X.509
		// managers the last one is kept.
		for (KeyManager manager : factory.getKeyManagers()) {
			if (manager instanceof X509KeyManager) {
				found = (X509KeyManager) manager;
			}
		}
		keyManager = found;
	}

	public String[] getClientAliases(String keyType, Principal[] issuers) {
		return keyManager.getClientAliases(keyType, issuers);
	}

	public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
		return keyManager.chooseClientAlias(keyType, issuers, socket);
	}

	public String[] getServerAliases(String keyType, Principal[] issuers) {
		return keyManager.getServerAliases(keyType, issuers);
	}

	public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
		return keyManager.chooseServerAlias(keyType, issuers, socket);
	}

	public X509Certificate[] getCertificateChain(String alias) {
		return keyManager.getCertificateChain(alias);
	}

	public PrivateKey getPrivateKey(String alias) {
		return keyManager.getPrivateKey(alias);
	}
}
