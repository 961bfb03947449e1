package com.tibco.bw.migration.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Collection;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreFactory;
import com.tibco.bw.sharedresource.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderFactory;

/**
 * Helpers that the migrations of security resources share: keystore providers, and the keystore
 * made from an older identity's certificate and private key files.
 */
public class SecurityMigrationUtils {

	/** A credential provider that reads the keystore of that type at that URL, opened with that password. */
	public static CredentialSecurityProvider buildKeyStoreCredentialProvider(String keyStoreType, String keystoreURL,
			String keystorePassword) {
		KeystoreConfiguration configuration = KeystoreFactory.eINSTANCE.createKeystoreConfiguration();
		configuration.setKeystoreType(keyStoreType);
		configuration.setKeystoreURL(keystoreURL);
		configuration.setKeystorePassword(keystorePassword);
		CredentialSecurityProvider provider = SecurityProviderFactory.eINSTANCE.createCredentialSecurityProvider();
		provider.setConfiguration(configuration);
		return provider;
	}

	/**
	 * Writes a new keystore (JKS) at keyStorePath that holds the private key of the file at keyURL
	 * (PEM or DER PKCS#8, encrypted with the password or not) with the certificate chain of the
	 * file at certURL, under the alias "identity", all protected by the password.
	 */
	public static void importCertAndKeyIntoKeyStore(IMigrationContext context, String keyStorePath, String certURL,
			String keyURL, String password) throws Exception {
		char[] secret = password == null ? new char[0] : password.toCharArray();
		Collection<? extends Certificate> chain;
		try (InputStream in = open(certURL)) {
			chain = CertificateFactory.getInstance("X.509").generateCertificates(in);
		}
		byte[] key;
		try (InputStream in = open(keyURL)) {
			key = in.readAllBytes();
		}
		String text = new String(key, StandardCharsets.US_ASCII);
		boolean encrypted = text.contains("ENCRYPTED PRIVATE KEY");
		if (text.contains("-----BEGIN")) {
			key = Base64.getMimeDecoder().decode(text.replaceAll("-----[^-]+-----", "").trim());
		}
		PKCS8EncodedKeySpec spec;
		if (encrypted) {
			EncryptedPrivateKeyInfo info = new EncryptedPrivateKeyInfo(key);
			Cipher cipher = Cipher.getInstance(info.getAlgName());
			cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance(info.getAlgName()).generateSecret(new PBEKeySpec(secret)),
					info.getAlgParameters());
			spec = info.getKeySpec(cipher);
		} else {
			spec = new PKCS8EncodedKeySpec(key);
		}
		Certificate[] certificates = chain.toArray(new Certificate[0]);
		PrivateKey privateKey = KeyFactory.getInstance(certificates[0].getPublicKey().getAlgorithm()).generatePrivate(spec);
		KeyStore keyStore = KeyStore.getInstance("JKS");
		keyStore.load(null, secret);
		keyStore.setKeyEntry("identity", privateKey, secret, certificates);
		File file = new File(keyStorePath);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			keyStore.store(out, secret);
		}
	}

	/** A URL's stream, or a plain file path's. */
	private static InputStream open(String location) throws Exception {
		return location.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*") && !new File(location).isAbsolute()
				? new URL(location).openStream()
				: new java.io.FileInputStream(location);
	}
}
