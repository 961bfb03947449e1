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
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.oasis.sca.PolicySet;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.MigrationConstants;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.http.HTTPConnectionConfigProps;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientFactory;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverFactory;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage;
import com.tibco.identity.IdentityFactory;
import com.tibco.identity.IdentityPackage;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.org.oasis.sca.SCAExtFactory;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreFactory;
import com.tibco.bw.sharedresource.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderFactory;

/**
 * Helpers that the migrations of security resources share: keystore providers, the keystore made
 * from an older identity's certificate and private key files, SSL clients and servers, and HTTP basic
 * authentication.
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
		} else {
			encrypted = isEncryptedPrivateKeyInfo(key);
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

	/**
	 * An older resource's SSL settings become an SSL client resource beside it, in resourceFolder:
	 * "&lt;name&gt;SSLClient.sslClientResource", named "&lt;qName&gt;SSLClient". Its trust store is a keystore
	 * provider ("&lt;name&gt;TrustStore") over a keystore made of the certificates in the older project's
	 * trusted certificates folder; its identity store is the keystore provider that the older identity
	 * resource became ("&lt;identity's qualified name&gt;-keystore"). The given resource names the SSL client
	 * in its identity set.
	 */
	public static void migrateSSLClientConfiguration(IMigrationContext context, ConfigProps props, String qName,
			String resourceFolder, String name, String trustedRootFolder, String identityLocation,
			Boolean strongCipherSuitesOnly, NamedResource namedResource) {
		migrateSSLClientConfiguration(context, props, qName, resourceFolder, name, trustedRootFolder, identityLocation,
				strongCipherSuitesOnly, namedResource, null, null);
	}

	/** As above; verifyHostName "true" makes the client check the server's host name against expectedHostName. */
	public static void migrateSSLClientConfiguration(IMigrationContext context, ConfigProps props, String qName,
			String resourceFolder, String name, String trustedRootFolder, String identityLocation,
			Boolean strongCipherSuitesOnly, NamedResource namedResource, String verifyHostName, String expectedHostName) {
		SSLClientConfiguration ssl = SslclientFactory.eINSTANCE.createSSLClientConfiguration();
		ssl.setSslCipherStrength(Boolean.TRUE.equals(strongCipherSuitesOnly) ? SSLCipherStrength.AT_LEAST128_BIT
				: SSLCipherStrength.ALL_CIPHERS);
		if (Boolean.parseBoolean(verifyHostName)) {
			ssl.setVerifyRemoteHostName(true);
			ssl.setExpectedRemoteHostName(expectedHostName);
		}
		NamedResource sslResource = JndiFactory.eINSTANCE.createNamedResource();
		sslResource.setConfiguration(ssl);
		sslResource.setType(SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME);
		sslResource.setName(qName + "SSLClient");
		if (trustedRootFolder != null && !trustedRootFolder.trim().isEmpty()) {
			ssl.setEnableTrustStoreAccess(true);
			sslResource.getReferences().add(reference(MigrationConstants.TRUST_STORE_SERVICE_PROVIDER_KEY,
					writeTrustStoreProvider(context, qName, resourceFolder, name, trustedRootFolder)));
		}
		if (identityLocation != null && !identityLocation.trim().isEmpty()) {
			ssl.setEnableMutualAuthentication(true);
			sslResource.getReferences().add(reference(MigrationConstants.IDENTITY_STORE_SERVICE_PROVIDER_KEY,
					MigrationUtils.createProcPropValueFromSharResRef(identityLocation) + "-"
							+ MigrationConstants.BW6_KEYSTORE_PROVIDER_RESOURCE_NAME_SUFFIX));
		}
		MigrationUtils.writeNamedResource(context, resourceFolder + "/" + name + "SSLClient."
				+ MigrationConstants.SSL_CLIENT_CONFIGURATION_FILE_EXTENSION, MigrationConstants.SSL_CLIENT_CONFIGURATION_FILE_EXTENSION, sslResource);
		IdentityReferenceType identity = IdentityFactory.eINSTANCE.createIdentityReferenceType();
		identity.setURI(sslResource.getName());
		identity.setType(SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME);
		Qualifier transport = SCAExtFactory.eINSTANCE.createQualifier();
		transport.setName("transport");
		transport.getAny().add(IdentityPackage.eINSTANCE.getIdentity().getEStructuralFeature(6), identity);
		IntentMap intentMap = SCAExtFactory.eINSTANCE.createIntentMap();
		intentMap.setProvides(new QName("http://www.tibco.com/ns/sca/201311", "confidentiality", "sca_ext"));
		intentMap.getQualifier().add(transport);
		IdentitySet identitySet = SCAExtFactory.eINSTANCE.createIdentitySet();
		identitySet.setName(MigrationConstants.IDENTITY_SET_TAG);
		identitySet.getIntentMap().add(intentMap);
		namedResource.getIdentitySet().add(identitySet);
	}

	/**
	 * The SSL client of migrateSSLClientConfiguration, and the older identity resource's user name and
	 * password for HTTP basic authentication, both in the resource's identity set.
	 */
	public static void migrateSSLClientPlusHttpBasicAuthConfiguration(IMigrationContext context, String qName,
			String resourceFolder, String name, String trustedRootFolder, String identityLocation,
			String userPasswIdentityLocation, Boolean strongCipherSuitesOnly, NamedResource namedResource) {
		migrateSSLClientConfiguration(context, null, qName, resourceFolder, name, trustedRootFolder, identityLocation,
				strongCipherSuitesOnly, namedResource);
		migrateClientSideHttpBasicAuthConfiguration(context, qName, userPasswIdentityLocation, namedResource);
	}

	/**
	 * HTTP basic authentication of a client resource: the user identity resource that the older identity
	 * became (its qualified name) joins the transport qualifier of the resource's identity set, made when
	 * the resource has none. An empty identity location adds nothing.
	 */
	public static void migrateClientSideHttpBasicAuthConfiguration(IMigrationContext context, String qName,
			String userPasswIdentityLocation, NamedResource namedResource) {
		if (userPasswIdentityLocation == null || userPasswIdentityLocation.trim().isEmpty()) {
			return;
		}
		IdentityReferenceType identity = IdentityFactory.eINSTANCE.createIdentityReferenceType();
		identity.setURI(MigrationUtils.createProcPropValueFromSharResRef(userPasswIdentityLocation));
		identity.setType(SubjectPackage.USER_IDENTITY_CONFIGRATION_TYPE_QNAME);
		transportQualifier(namedResource).getAny().add(IdentityPackage.eINSTANCE.getIdentity().getEStructuralFeature(6), identity);
	}

	/** The "transport" qualifier of the resource's identity set, made (with the set) where it has none. */
	private static Qualifier transportQualifier(NamedResource namedResource) {
		for (IdentitySet set : namedResource.getIdentitySet()) {
			if (MigrationConstants.IDENTITY_SET_TAG.equals(set.getName())) {
				for (IntentMap map : set.getIntentMap()) {
					for (Qualifier qualifier : map.getQualifier()) {
						if ("transport".equals(qualifier.getName())) {
							return qualifier;
						}
					}
				}
			}
		}
		Qualifier transport = SCAExtFactory.eINSTANCE.createQualifier();
		transport.setName("transport");
		IntentMap intentMap = SCAExtFactory.eINSTANCE.createIntentMap();
		intentMap.setProvides(new QName("http://www.tibco.com/ns/sca/201311", "confidentiality", "sca_ext"));
		intentMap.getQualifier().add(transport);
		IdentitySet identitySet = SCAExtFactory.eINSTANCE.createIdentitySet();
		identitySet.setName(MigrationConstants.IDENTITY_SET_TAG);
		identitySet.getIntentMap().add(intentMap);
		namedResource.getIdentitySet().add(identitySet);
		return transport;
	}

	/**
	 * An older HTTP connection's SSL settings become an SSL server resource beside it, in resourceFolder:
	 * "&lt;name&gt;SSLServer.sslServerResource", named "&lt;qName&gt;SSLServer" (HTTPConnectionConfigProps' ids). Its identity store is
	 * the keystore provider that the older identity resource became ("&lt;identity's qualified name&gt;-keystore");
	 * with client authentication, its trust store is a keystore provider ("&lt;name&gt;TrustStore") over the
	 * certificates of the trusted certificates folder. The given resource names the SSL server in its identity set.
	 */
	public static void migrateSSLServerConfiguration(IMigrationContext context, ConfigProps props, String qName,
			String resourceFolder, String name, NamedResource namedResource) {
		SSLServerConfiguration ssl = SslserverFactory.eINSTANCE.createSSLServerConfiguration();
		ssl.setSslCipherStrength(props.getPropertyValueAsBoolean(HTTPConnectionConfigProps.SSL_STRONG_CIPHER_SUITES_ONLY) ? SSLCipherStrength.AT_LEAST128_BIT
				: SSLCipherStrength.ALL_CIPHERS);
		NamedResource sslResource = JndiFactory.eINSTANCE.createNamedResource();
		sslResource.setConfiguration(ssl);
		sslResource.setType(SslserverPackage.SSL_SERVER_CONFIGURATION_TYPE_QNAME);
		sslResource.setName(qName + "SSLServer");
		String identityLocation = props.getPropertyValueAsString(HTTPConnectionConfigProps.SSL_IDENTITY);
		if (identityLocation != null && !identityLocation.trim().isEmpty()) {
			sslResource.getReferences().add(reference(MigrationConstants.IDENTITY_STORE_SERVICE_PROVIDER_KEY,
					MigrationUtils.createProcPropValueFromSharResRef(identityLocation) + "-"
							+ MigrationConstants.BW6_KEYSTORE_PROVIDER_RESOURCE_NAME_SUFFIX));
		}
		String trustedRootFolder = props.getPropertyValueAsString(HTTPConnectionConfigProps.SSL_CERT);
		if (props.getPropertyValueAsBoolean(HTTPConnectionConfigProps.SSL_REQUIRES_CLIENT_AUTHENTICATION)) {
			ssl.setEnableMutualAuthentication(true);
			if (trustedRootFolder != null && !trustedRootFolder.trim().isEmpty()) {
				ssl.setEnableTrustStoreAccess(true);
				sslResource.getReferences().add(reference(MigrationConstants.TRUST_STORE_SERVICE_PROVIDER_KEY,
						writeTrustStoreProvider(context, qName, resourceFolder, name, trustedRootFolder)));
			}
		}
		MigrationUtils.writeNamedResource(context, resourceFolder + "/" + name + "SSLServer."
				+ MigrationConstants.SSL_SERVER_CONFIGURATION_FILE_EXTENSION, MigrationConstants.SSL_SERVER_CONFIGURATION_FILE_EXTENSION, sslResource);
		namedResource.getIdentitySet().add(SCAIntentMigrationUtils.buildIdentitySet(MigrationConstants.IDENTITY_SET_TAG,
				"namedResource", Collections.singletonList(SCAIntentMigrationUtils.buildSSLServerIdentity(sslResource.getName()))));
	}

	/**
	 * HTTP basic authentication of a server: the HTTP connector that the older connection became (its file at
	 * that project path in the new project) gets the policy set that asks for it, over SSL where the connector
	 * uses SSL, with the connector's qualified name as the policy's id. A connector that has the set already
	 * keeps it (several event sources share one connector); a connector not migrated is reported and left.
	 */
	public static void migrateServerSideHttpBasicAuthConfiguration(IMigrationContext context, String qName,
			String httpConnRelPath) {
		File file = new File(context.getTargetProjectDir(), httpConnRelPath);
		if (!file.isFile()) {
			context.getLogger().warn("HTTP basic authentication is not migrated: there is no HTTP connector " + file);
			return;
		}
		ResourceSet resourceSet = context.getResourceSet();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
				httpConnRelPath.substring(httpConnRelPath.lastIndexOf('.') + 1), new JndiResourceFactoryImpl());
		Resource resource = resourceSet.getResource(URI.createFileURI(file.getPath()), true);
		NamedResource connector = (NamedResource) resource.getContents().get(0);
		for (PolicySet policySet : connector.getPolicySet()) {
			if (MigrationConstants.POLICY_SET_TAG.equals(policySet.getName())) {
				return;
			}
		}
		boolean ssl = connector.getConfiguration() instanceof HttpConnectorConfiguration
				&& ((HttpConnectorConfiguration) connector.getConfiguration()).isUseSSL();
		connector.getPolicySet().add(SCAIntentMigrationUtils.buildPolicySet(MigrationConstants.POLICY_SET_TAG,
				ssl ? SCAIntentMigrationUtils.buildSSLPlusBasicAuthPolicy(qName) : SCAIntentMigrationUtils.buildBasicAuthPolicy(qName)));
		MigrationUtils.write(resource);
	}

	/**
	 * A keystore provider "&lt;qName&gt;TrustStore" written in resourceFolder ("&lt;name&gt;TrustStore"), over a
	 * keystore beside it made of the certificates in the older project's trusted certificates folder; its name.
	 */
	private static String writeTrustStoreProvider(IMigrationContext context, String qName, String resourceFolder,
			String name, String trustedRootFolder) {
		String trustStore = resourceFolder + "/" + name + "TrustStore";
		try {
			writeTrustStore(context, new File(context.getSourceProjectDir(), trustedRootFolder), trustStore + ".jks");
		} catch (Exception e) {
			context.getLogger().error(e.getLocalizedMessage(), e);
		}
		NamedResource provider = JndiFactory.eINSTANCE.createNamedResource();
		provider.setConfiguration(buildKeyStoreCredentialProvider("JKS", new File(trustStore + ".jks").toURI().toString(), ""));
		provider.setType(KeystorePackage.KEYSTORE_CONFIGURATION_TYPE_QNAME);
		provider.setName(qName + "TrustStore");
		MigrationUtils.writeNamedResource(context, trustStore + "." + MigrationConstants.KEY_STORE_PROVIDER_FILE_NAME_EXTENSION,
				MigrationConstants.KEY_STORE_PROVIDER_FILE_NAME_EXTENSION, provider);
		return provider.getName();
	}

	/** A reference of a resource to a keystore provider of that name. */
	private static NamedResourceReference reference(String key, String value) {
		NamedResourceReference reference = JndiFactory.eINSTANCE.createNamedResourceReference();
		reference.setKey(key);
		reference.setType(KeystorePackage.KEYSTORE_CONFIGURATION_TYPE_QNAME);
		reference.setValue(value);
		return reference;
	}

	/** A keystore (JKS, empty password) at path that trusts every certificate of the files in the folder, each under its file's name. */
	private static void writeTrustStore(IMigrationContext context, File folder, String path) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("JKS");
		keyStore.load(null, new char[0]);
		File[] files = folder.listFiles(File::isFile);
		for (File file : files == null ? new File[0] : files) {
			try (InputStream in = new java.io.FileInputStream(file)) {
				int n = 0;
				for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
					keyStore.setCertificateEntry(n++ == 0 ? file.getName() : file.getName() + "-" + n, certificate);
				}
			} catch (Exception e) {
				context.getLogger().warn(file + ": " + e.getLocalizedMessage());
			}
		}
		File file = new File(path);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			keyStore.store(out, new char[0]);
		}
	}

	/** Whether the DER bytes are an EncryptedPrivateKeyInfo rather than a plain PKCS#8 key. */
	private static boolean isEncryptedPrivateKeyInfo(byte[] der) {
		try {
			new EncryptedPrivateKeyInfo(der);
			return true;
		} catch (java.io.IOException e) {
			return false;
		}
	}

	/** A URL's stream, or a plain file path's. */
	private static InputStream open(String location) throws Exception {
		return location.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*") && !new File(location).isAbsolute()
				? new URL(location).openStream()
				: new java.io.FileInputStream(location);
	}
}
