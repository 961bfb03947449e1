/*
 * Turns a named SSL client configuration into an IdentityTrust. createIdentityTrust finds the
 * configuration, then loadKeyStore follows the resource's trust and identity references to
 * keystore providers and reads each keystore. resolve swaps in module property values for any
 * substituted attribute. The trust store feeds a TrustManagerFactory and the identity store, if
 * present, a KeyManagerFactory; both set up one SSLContext. hostnameVerifier picks the host check.
 */
package com.tibco.bw.sharedresource.trinity.design.utils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.emf.ecore.EObject;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.design.security.exception.InvalidIdentityTrustConfigurationException;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

/**
 * Builds the identity trust of an SSL Client Configuration shared resource at design time, from
 * its trust and identity keystore providers.
 */
public class SSLUtils {

	/**
	 * Reference names on the SSL resource that loadKeyStore passes to getReference to reach the
	 * trust and identity keystore providers.
	 */
	private static final String TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";
	private static final String IDENTITY_STORE_SERVICE_PROVIDER = "identityStoreServiceProvider";

	/**
	 * The identity trust of the SSL client resource of that name, resolved from the given resource;
	 * null when the name resolves to no SSL client configuration.
	 */
	public static IdentityTrust createIdentityTrust(NamedResource resource, String sslClientResourceName)
			throws InvalidIdentityTrustConfigurationException {
		EObject config = ModelHelper.INSTANCE.getSharedResourceConfiguration(resource, sslClientResourceName);
		if (!(config instanceof SSLClientConfiguration)) {
			return null;
		}
		SSLClientConfiguration sslClient = (SSLClientConfiguration) config;
		// The keystore references hang on the enclosing resource, not on the configuration; this
		// cast sits outside the try, so a failure here is not wrapped.
		NamedResource sslResource = (NamedResource) sslClient.eContainer();
		try {
			KeyStore trustStore = loadKeyStore(sslClient, sslResource, TRUST_STORE_SERVICE_PROVIDER);
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// With no trust store configured, trustStore is null and init falls back to the JVM's
			// default trust material.
			tmf.init(trustStore);
			KeyManagerFactory kmf = null;
			KeyStore identityStore = loadKeyStore(sslClient, sslResource, IDENTITY_STORE_SERVICE_PROVIDER);
			// The identity store is optional; without it kmf stays null and the context gets null
			// key managers.
			if (identityStore != null) {
				String keyPassword = resolve(sslClient.getKeyPassword(), sslClient,
						SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__KEY_PASSWORD.getName());
				kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				// A missing key password becomes an empty char array, since init needs a non-null
				// password.
				kmf.init(identityStore, keyPassword == null ? new char[0] : keyPassword.toCharArray());
			}
			String protocol = sslClient.getSslProtocol();
			// Null or empty protocol falls back to "TLS"; the model default "TLSv1.2" is passed
			// through as is.
			SSLContext context = SSLContext.getInstance(protocol == null || protocol.isEmpty() ? "TLS" : protocol);
			context.init(kmf == null ? null : kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			HostnameVerifier verifier = hostnameVerifier(sslClient);
			// Each getter returns the same context, trust store (possibly null) and verifier built
			// above.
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
			throw new InvalidIdentityTrustConfigurationException(
					"The SSL client configuration " + sslClientResourceName + " is not usable: " + e.getMessage(), e);
		}
	}

	/** Checks the remote host against the expected name when the resource asks for it; else the default check. */
	private static HostnameVerifier hostnameVerifier(SSLClientConfiguration sslClient) {
		// The default verifier is read now, so the lambda below keeps this instance.
		HostnameVerifier standard = HttpsURLConnection.getDefaultHostnameVerifier();
		if (!sslClient.isVerifyRemoteHostName()) {
			// Host verification off: every host is accepted.
			return (host, session) -> true;
		}
		String expected = sslClient.getExpectedRemoteHostName();
		// Verification on but no expected name: the default check runs against the host actually
		// reached.
		if (expected == null || expected.isEmpty()) {
			return standard;
		}
		// The session is checked against the expected name instead of the host that was reached.
		return (host, session) -> standard.verify(expected, session);
	}

	/** The keystore of the keystore provider that the SSL resource's reference of that name names, or null. */
	private static KeyStore loadKeyStore(SSLClientConfiguration sslClient, NamedResource sslResource, String referenceName)
			throws Exception {
		NamedResourceReference reference = sslResource == null ? null : sslResource.getReference(referenceName);
		// A missing resource, a missing reference or an empty reference value means no store.
		if (reference == null || reference.getValue() == null || reference.getValue().isEmpty()) {
			return null;
		}
		EObject provider = ModelHelper.INSTANCE.getSharedResourceConfiguration(sslClient, reference.getValue());
		// A provider that is not keystore-backed also yields null, so the caller gets default
		// trust or no identity.
		if (!(provider instanceof CredentialSecurityProvider)
				|| !(((CredentialSecurityProvider) provider).getConfiguration() instanceof KeystoreConfiguration)) {
			return null;
		}
		KeystoreConfiguration keystore = (KeystoreConfiguration) ((CredentialSecurityProvider) provider).getConfiguration();
		String location = resolve(keystore.getKeystoreURL(), keystore,
				KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_URL.getName());
		String password = resolve(keystore.getKeystorePassword(), keystore,
				KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD.getName());
		String type = keystore.getKeystoreType();
		KeyStore store = KeyStore.getInstance(type == null || type.isEmpty() ? KeyStore.getDefaultType() : type);
		// A ":/" after index 1 marks a URL, else a file path: "file:/ks.jks" has it at 4 and is a
		// URL, "C:/ks.jks" has it at 1 and stays a file path.
		URL url = location.indexOf(":/") > 1 ? new URL(location) : new File(location).toURI().toURL();
		try (InputStream in = url.openStream()) {
			// A null password loads the keystore without checking its integrity.
			store.load(in, password == null ? null : password.toCharArray());
		}
		return store;
	}

	/** The value of the attribute, or of the module property that a substitution binding puts in its place. */
	private static String resolve(String value, SubstitutableObject object, String attributeName) {
		// Every binding is checked, so the last one matching the attribute wins.
		for (SubstitutionBinding binding : object.getSubstitutionBindings()) {
			if (attributeName.equals(binding.getTemplate())) {
				value = ModelHelper.INSTANCE.getModulePropertyValue(object, binding.getPropName());
			}
		}
		// Empty becomes null, so callers treat empty and unset alike.
		return value == null || value.isEmpty() ? null : value;
	}
}
