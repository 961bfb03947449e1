package com.tibco.bw.sharedresource.confidentiality.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.util.Map;

/**
 * A confidentiality configuration of a deployed application: the key of its key store under its alias, and the
 * cipher settings that the confidentiality functions encrypt and decrypt with. The key is read from the store when
 * it is first used.
 */
public class ConfidentialityConfigurationResource {

	private final Map<String, ?> properties;
	private final SharedResourceContext context;
	private Key key;
	private Certificate certificate;

	public ConfidentialityConfigurationResource(Map<String, ?> properties, SharedResourceContext context) {
		this.properties = properties;
		this.context = context;
	}

	/** SunJCE, IBMJCE or BCFIPS; none for the JDK's choice. */
	public String getProvider() {
		return (String) properties.get("provider");
	}

	/** A cipher transformation: algorithm/mode/padding, or the algorithm alone. */
	public String getEncryptionType() {
		return (String) properties.get("encryptionType");
	}

	public boolean isDualEncryption() {
		return Boolean.parseBoolean(String.valueOf(properties.get("dualEncryption")));
	}

	/** The length in bits of the data key that dual encryption makes. */
	public int getDataKeyLength() {
		return Integer.parseInt(String.valueOf(properties.get("dataKeyLen")));
	}

	/** The key that decrypts: the store's secret key, or the private key of its key pair. */
	public synchronized Key getKey() throws GeneralSecurityException, IOException {
		if (key == null) {
			String url = (String) properties.get("keyStoreUrl");
			String alias = (String) properties.get("keyAliasName");
			KeyStore store = KeyStore.getInstance((String) properties.get("keyStoreType"));
			try (InputStream in = new File(url).isFile() ? new FileInputStream(url) : new URL(url).openStream()) {
				store.load(in, password("keyStorePassword"));
			}
			Key stored = store.getKey(alias, password("keyAliasPassword"));
			if (stored == null) {
				throw new KeyStoreException("The key store " + url + " holds no key " + alias);
			}
			certificate = store.getCertificate(alias);
			key = stored;
		}
		return key;
	}

	/** The key that encrypts: the store's secret key, or the public key of its key pair's certificate. */
	public synchronized Key getEncryptionKey() throws GeneralSecurityException, IOException {
		Key stored = getKey();
		return certificate == null ? stored : certificate.getPublicKey();
	}

	private char[] password(String name) {
		String password = context.getDecryptedPasswordValue((String) properties.get(name));
		return password == null ? null : password.toCharArray();
	}
}
