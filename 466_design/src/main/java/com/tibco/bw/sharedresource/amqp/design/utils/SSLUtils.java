/*
 * Builds an IdentityTrust from an SSL client configuration shared resource, and reads its
 * host-name verification settings. createIdentityTrust looks up the configuration by QName. It
 * then follows the trust-store and identity-store references on the configuration's containing
 * NamedResource to keystore settings, and passes everything to the SSL configuration and identity
 * trust factories. getVerifyRemoteHostName and getExpectedRemoteHostName share one lookup path:
 * from a NamedResource's identity set, through an intent map and qualifier, to an identity
 * reference whose URI names the SSL client resource. All methods are static and keep no state
 * beyond the two reference-name constants.
 */
package com.tibco.bw.sharedresource.amqp.design.utils;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.design.security.IKeyStoreConfiguration;
import com.tibco.bw.design.security.ISSLConfiguration;
import com.tibco.bw.design.security.IdentityTrustFactory;
import com.tibco.bw.design.security.KeyStoreConfigurationFactory;
import com.tibco.bw.design.security.SSLConfigurationFactory;
import com.tibco.bw.design.security.exception.InvalidIdentityTrustConfigurationException;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * Helpers for reading the SSL Client Configuration shared resource.
 */

public class SSLUtils {
    /**
     * Reference name looked up on the NamedResource that contains the SSL client configuration; it
     * points at the shared resource holding the trust keystore.
     */
    private static final String TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";
    private static final String IDENTITY_STORE_SERVICE_PROVIDER = "identityStoreServiceProvider";



/*This method reads the "SSL Client Configuration" Shared Resource together with its trust and identity keystores
and builds an IdentityTrust from them.
 */
    public static final IdentityTrust createIdentityTrust(EObject sslResourceContainer, String sslResourceQName) throws InvalidIdentityTrustConfigurationException{
        // Factory singletons used further down: one for the keystore configurations, one for the
        // SSL configuration, one for the final IdentityTrust.
        IdentityTrustFactory identityTrustFactory 		= IdentityTrustFactory.eINSTANCE;
        SSLConfigurationFactory sslConfigFactory 		= SSLConfigurationFactory.eINSTANCE;
        KeyStoreConfigurationFactory keyStoreConfigFactory = KeyStoreConfigurationFactory.eINSTANCE;

        // Resolves the configuration object named by the QName relative to the given container. A
        // null result skips everything and reaches the final return null.
        EObject sslClientConfig = ModelHelper.INSTANCE.getSharedResourceConfiguration(sslResourceContainer, sslResourceQName);

        if (sslClientConfig != null) {
            NamedResource namedResource = null;

            // Only a client configuration continues. Its eContainer is the NamedResource that
            // carries the trust and identity store references by name.
            if (sslClientConfig instanceof SSLClientConfiguration)
                namedResource 	= (NamedResource) sslClientConfig.eContainer();

            else if (sslClientConfig instanceof SSLServerConfiguration)
                // server cant create a identity trust for itself
                return null;

            else // Not required a Credential security
                return null;

            // A missing reference leaves trustKeyStoreConfig null, and that null is passed as the
            // trust keystore argument to createSSLConfiguration.
            NamedResourceReference trustStoreServiceProvider = namedResource.getReference(TRUST_STORE_SERVICE_PROVIDER);
            //create trust keystore configuration
            IKeyStoreConfiguration trustKeyStoreConfig		= null;

            if (trustStoreServiceProvider != null) {
                // The reference value is resolved relative to the SSL client configuration, not
                // the original container.
                EObject trustStoreConfig 						= ModelHelper.INSTANCE.getSharedResourceConfiguration(sslClientConfig, trustStoreServiceProvider.getValue());

                // Any other kind of provider, or a provider whose configuration is not a
                // KeystoreConfiguration, also leaves the trust keystore configuration null.
                if ((trustStoreConfig != null) && (trustStoreConfig instanceof CredentialSecurityProvider)) {

                    CredentialSecurityProvider keyStoreConfiguration 	= (CredentialSecurityProvider) trustStoreConfig;
                    SecurityProviderConfiguration securityProviderConfig = keyStoreConfiguration.getConfiguration();

                    if (securityProviderConfig instanceof KeystoreConfiguration) {

                        KeystoreConfiguration keystoreConfiguration = (KeystoreConfiguration) securityProviderConfig;
                        // URL and password go through resolveModuleProperty by their model feature
                        // names, with the last flag true only for the password. The keystore type
                        // is passed as stored.
                        trustKeyStoreConfig = keyStoreConfigFactory.createKeyStoreConfiguration(
                                ModulePropertyUtil.resolveModuleProperty(keystoreConfiguration.getKeystoreURL(), keystoreConfiguration,
                                        KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_URL.getName(), false),
                                keystoreConfiguration.getKeystoreType(),
                                ModulePropertyUtil.resolveModuleProperty(keystoreConfiguration.getKeystorePassword(), keystoreConfiguration,
                                        KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD.getName(), true));

                    }
                }
            }

            // Same steps as the trust store, but for the identity keystore that supplies the
            // client's own key.
            NamedResourceReference identityStoreServiceProvider 	= namedResource.getReference(IDENTITY_STORE_SERVICE_PROVIDER);

            //create identity keystore configuration
            IKeyStoreConfiguration identityKeyStoreConfig	= null;

            if (identityStoreServiceProvider != null) {
                EObject identityStoreConfig = ModelHelper.INSTANCE.getSharedResourceConfiguration(sslClientConfig, identityStoreServiceProvider.getValue());

                if (identityStoreConfig != null) {

                    // The resolved object is cast without a type check, so a non-null identity
                    // store reference must resolve to a CredentialSecurityProvider.
                    CredentialSecurityProvider keyStoreConfiguration 	= (CredentialSecurityProvider) identityStoreConfig;
                    SecurityProviderConfiguration securityProviderConfig = keyStoreConfiguration.getConfiguration();

                    if (securityProviderConfig instanceof KeystoreConfiguration) {

                        KeystoreConfiguration keystoreConfiguration = (KeystoreConfiguration) securityProviderConfig;
                        identityKeyStoreConfig = keyStoreConfigFactory.createKeyStoreConfiguration(
                                ModulePropertyUtil.resolveModuleProperty(keystoreConfiguration.getKeystoreURL(), keystoreConfiguration,
                                        KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_URL.getName(), false),
                                keystoreConfiguration.getKeystoreType(),
                                ModulePropertyUtil.resolveModuleProperty(keystoreConfiguration.getKeystorePassword(), keystoreConfiguration,
                                        KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD.getName(), true));

                    }
                }
            }

            // This cast holds because every non-client configuration has already returned null
            // above.
            SSLClientConfiguration sslClientConfiguration = (SSLClientConfiguration) sslClientConfig;

            // Key alias, key password and SSL provider are resolved through module properties
            // (password flag true); protocol, host-name verification and expected host name are
            // read directly. Either keystore argument may be null.
            ISSLConfiguration sslConfig  = sslConfigFactory.createSSLConfiguration(
                    ModulePropertyUtil.resolveModuleProperty(sslClientConfiguration.getKeyAlias(), sslClientConfiguration,
                            SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__KEY_ALIAS.getName(), false),
                    ModulePropertyUtil.resolveModuleProperty(sslClientConfiguration.getKeyPassword(), sslClientConfiguration,
                            SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__KEY_PASSWORD.getName(), true),
                    sslClientConfiguration.getSslExplicitCiphers(),
                    sslClientConfiguration.getSslExplicitCiphers(),
                    sslClientConfiguration.getSslProtocol(),
                    ModulePropertyUtil.resolveModuleProperty(sslClientConfiguration.getSslProvider(), sslClientConfiguration,
                            SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__SSL_PROVIDER.getName(), false),
                    null,
                    sslClientConfiguration.isVerifyRemoteHostName(),
                    sslClientConfiguration.getExpectedRemoteHostName(),
                    trustKeyStoreConfig,
                    identityKeyStoreConfig);

            // A factory failure is rethrown as a new exception of the same type, with the original
            // as its cause.
            try {
                return identityTrustFactory.createIdentityTrust(sslConfig);
            } catch (InvalidIdentityTrustConfigurationException e) {
                throw new InvalidIdentityTrustConfigurationException(e);
            }
        }

        // Reached only when no configuration was found for the given QName.
        return null;
    }
    
    /**
     * Follows the first identity set, its first group entry as an IntentMap, and that map's first
     * qualifier's first group entry as an IdentityReferenceType. The URI of that reference names
     * the SSL client resource. Each of these lists must be non-empty.
     */
    public static final Boolean getVerifyRemoteHostName( NamedResource namedResource){
    	// Stays false when the named resource is not found or is not a client configuration.
    	Boolean Verify_Remote_HostName = false;
		IdentitySet set = namedResource.getIdentitySet().get(0);
		IntentMap intentMap = (IntentMap) set.getGroup().get(0).getValue();
		IdentityReferenceType idRef = (IdentityReferenceType) intentMap.getQualifier().get(0).getGroup().get(0).getValue();
		String sslClientResourceName = idRef.getURI();
		EObject sslClientConfig = ModelHelper.INSTANCE.getSharedResourceConfiguration(namedResource, sslClientResourceName);
		if((sslClientConfig != null) &&  (sslClientConfig instanceof SSLClientConfiguration)){
	    	 SSLClientConfiguration sslClientConf = (SSLClientConfiguration)sslClientConfig;
	    	 Verify_Remote_HostName = sslClientConf.isVerifyRemoteHostName();
	     }
        return Verify_Remote_HostName;
    }
	
    /**
     * Uses the same lookup path as getVerifyRemoteHostName and returns null when no SSL client
     * configuration is found.
     */
    public static final String getExpectedRemoteHostName( NamedResource namedResource){
		String ExpectedRemoteHostName = null;	
		IdentitySet set = namedResource.getIdentitySet().get(0);
		IntentMap intentMap = (IntentMap) set.getGroup().get(0).getValue();
		IdentityReferenceType idRef = (IdentityReferenceType) intentMap.getQualifier().get(0).getGroup().get(0).getValue();
		String sslClientResourceName = idRef.getURI();
		EObject sslClientConfig = ModelHelper.INSTANCE.getSharedResourceConfiguration(namedResource, sslClientResourceName);
		if((sslClientConfig != null) &&  (sslClientConfig instanceof SSLClientConfiguration)){
		   SSLClientConfiguration sslClientConf = (SSLClientConfiguration)sslClientConfig;
		   ExpectedRemoteHostName = sslClientConf.getExpectedRemoteHostName();
		}
        return ExpectedRemoteHostName;
    }

}
