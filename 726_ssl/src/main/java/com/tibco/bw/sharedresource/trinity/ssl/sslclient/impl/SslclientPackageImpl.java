/*
 * Builds, in memory, the EMF metamodel for an SSL client configuration and publishes it in the
 * global package registry. The model holds one concrete class with eleven single-valued
 * attributes. init() gets or creates the package and makes sure the security-provider package is
 * loaded. It then runs createPackageContents, then initializePackageContents, and then freezes and
 * registers the result. Creation only allocates the class and its attributes. Initialization later
 * gives them names, types and defaults, and the getters read them back by position. Static and
 * per-instance flags make each phase run at most once.
 */
package com.tibco.bw.sharedresource.trinity.ssl.sslclient.impl;

import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientFactory;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class SslclientPackageImpl extends EPackageImpl implements
		SslclientPackage {
	public static final String copyright = "TIBCO Software Inc. 2009";

	/**
	 * Stays null until createPackageContents runs, so every attribute getter throws a
	 * NullPointerException if it is called before that phase.
	 */
	private EClass sslClientConfigurationClass = null;
	/**
	 * The constructor is private, so instances come only from init(); it passes the namespace URI
	 * and the shared factory to EPackageImpl.
	 */
	private SslclientPackageImpl() {
		super("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient", SslclientFactory.eINSTANCE);
	}

	/**
	 * Process-wide guard: once set, later init() calls only look the package up in the registry.
	 */
	private static boolean isInited = false;
	public static SslclientPackage init() {
		if (isInited) {
			// On repeat calls this returns whatever the registry holds under the URI, which is the
			// instance stored at the end of the first call.
			return (SslclientPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient");
		}

		// An existing SslclientPackageImpl already registered under the URI is reused; any other
		// entry, or none, leads to a new instance.
		SslclientPackageImpl theSslclientPackage = (SslclientPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient") instanceof SslclientPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient") : new SslclientPackageImpl());

		// The flag is set before the build steps, so a nested init() reached while they run takes
		// the early return instead of starting again.
		isInited = true;

		// Touching eINSTANCE initializes the security-provider package, which the later registry
		// lookup needs to supply the cipher-strength data type.
		SecurityProviderPackage.eINSTANCE.eClass();
		theSslclientPackage.createPackageContents();
		theSslclientPackage.initializePackageContents();
		// Freezing comes only after both phases, when the class and all attribute metadata are
		// complete.
		theSslclientPackage.freeze();

		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient",
				theSslclientPackage);
		return theSslclientPackage;
	}

	@Override
	public EClass getSSLClientConfiguration() {
		return sslClientConfigurationClass;
	}

	/**
	 * Each attribute getter indexes the class's own feature list in the order
	 * createPackageContents adds them: 0 is trust-store access and 10 is the expected host name.
	 * Reordering those createEAttribute calls silently changes which attribute each getter
	 * returns.
	 */
	@Override
	public EAttribute getSSLClientConfiguration_EnableTrustStoreAccess() {
		return (EAttribute) sslClientConfigurationClass.getEStructuralFeatures().get(0);
	}
	
	@Override
	public EAttribute getSSLClientConfiguration_EnableMutualAuthentication() {
		return (EAttribute) sslClientConfigurationClass.getEStructuralFeatures().get(1);
	}
	
	@Override
	public EAttribute getSSLClientConfiguration_EnableCredentialStoreAccess() {
		return (EAttribute) sslClientConfigurationClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSSLClientConfiguration_KeyAlias() {
		return (EAttribute) sslClientConfigurationClass
				.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getSSLClientConfiguration_KeyPassword() {
		return (EAttribute) sslClientConfigurationClass
				.getEStructuralFeatures().get(4);
	}


	@Override
	public EAttribute getSSLClientConfiguration_SslProvider() {
		return (EAttribute) sslClientConfigurationClass
				.getEStructuralFeatures().get(5);
	}
	@Override
	public EAttribute getSSLClientConfiguration_SslProtocol() {
		return (EAttribute) sslClientConfigurationClass
				.getEStructuralFeatures().get(6);
	}
	@Override
	public EAttribute getSSLClientConfiguration_SslCipherStrength() {
		return (EAttribute) sslClientConfigurationClass
				.getEStructuralFeatures().get(7);
	}
	@Override
	public EAttribute getSSLClientConfiguration_SslExplicitCiphers() {
		return (EAttribute) sslClientConfigurationClass
				.getEStructuralFeatures().get(8);
	}
	@Override
	public EAttribute getSSLClientConfiguration_VerifyRemoteHostName() {
		return (EAttribute) sslClientConfigurationClass
				.getEStructuralFeatures().get(9);
	}
	@Override
	public EAttribute getSSLClientConfiguration_ExpectedRemoteHostName() {
		return (EAttribute) sslClientConfigurationClass
				.getEStructuralFeatures().get(10);
	}
	
	@Override
	public SslclientFactory getSslclientFactory() {
		// Returns the factory passed to the constructor, cast to the package's own factory type.
		return (SslclientFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * This is the first phase: it creates only the bare class and its attribute slots, and
	 * initializePackageContents fills in their types and defaults later.
	 */
	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		isCreated = true;
		// The class is created under the SSL_CLIENT_CONFIGURATION classifier ID, the same ID that
		// SslclientSwitch switches on.
		sslClientConfigurationClass = createEClass(SSL_CLIENT_CONFIGURATION);
		createEAttribute(sslClientConfigurationClass, SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS);
		createEAttribute(sslClientConfigurationClass, SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION);
		createEAttribute(sslClientConfigurationClass, SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS);
		createEAttribute(sslClientConfigurationClass, SSL_CLIENT_CONFIGURATION__KEY_ALIAS);
		createEAttribute(sslClientConfigurationClass, SSL_CLIENT_CONFIGURATION__KEY_PASSWORD);
		createEAttribute(sslClientConfigurationClass, SSL_CLIENT_CONFIGURATION__SSL_PROVIDER);
		createEAttribute(sslClientConfigurationClass, SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL);
		createEAttribute(sslClientConfigurationClass, SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH);
		createEAttribute(sslClientConfigurationClass, SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS);
		createEAttribute(sslClientConfigurationClass, SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME);
		createEAttribute(sslClientConfigurationClass, SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME);

	}

	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package; only the first invocation has an effect.
	 */
	public void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		isInitialized = true;
		setName("sslclient");
		setNsPrefix("sslclient");
		setNsURI("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient");

		// The svarmodel package is read straight from the global registry, so it must already be
		// registered before this runs; the supertype call below needs it.
		SvarmodelPackage neomodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		SecurityProviderPackage securityProviderPackage = (SecurityProviderPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider");

		// Add supertypes to classes

		sslClientConfigurationClass.getESuperTypes().add(
				neomodelPackage.getSubstitutableObject());

		// Binds the EClass to the SSLClientConfiguration interface as a concrete, non-interface
		// class with a generated instance class.
		initEClass(sslClientConfigurationClass,
				SSLClientConfiguration.class,
				"SSLClientConfiguration", !IS_ABSTRACT, // isAbstract
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Every attribute here has bounds 0..1, meaning optional and single-valued. Defaults are
		// string literals that EMF converts through the attribute's data type, so this flag starts
		// out true.
		initEAttribute(getSSLClientConfiguration_EnableTrustStoreAccess(),
		ecorePackage.getEBoolean(), "enableTrustStoreAccess", "true",
				0, 1, SSLClientConfiguration.class, !IS_TRANSIENT, // transient
				!IS_VOLATILE, // volatile
				IS_CHANGEABLE, // changeable
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		
		// Mutual authentication defaults to false, unlike the two store-access flags on either
		// side of it, which both default to true.
		initEAttribute(getSSLClientConfiguration_EnableMutualAuthentication(),
				ecorePackage.getEBoolean(), "enableMutualAuthentication", "false",
						0, 1, SSLClientConfiguration.class, !IS_TRANSIENT, // transient
						!IS_VOLATILE, // volatile
						IS_CHANGEABLE, // changeable
						!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
						IS_ORDERED);

		initEAttribute(getSSLClientConfiguration_EnableCredentialStoreAccess(),
				ecorePackage.getEBoolean(), "enableCredentialStoreAccess", "true",
						0, 1, SSLClientConfiguration.class, !IS_TRANSIENT, // transient
						!IS_VOLATILE, // volatile
						IS_CHANGEABLE, // changeable
						!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
						IS_ORDERED);
		
		// The key alias, key password and provider strings have a null default, so they are unset
		// until a value is assigned.
		initEAttribute(getSSLClientConfiguration_KeyAlias(),
				ecorePackage.getEString(), "keyAlias", null, 0, 1,
				SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEAttribute(getSSLClientConfiguration_KeyPassword(),
				ecorePackage.getEString(), "keyPassword", null, 0, 1,
				SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEAttribute(getSSLClientConfiguration_SslProvider(),
				ecorePackage.getEString(), "sslProvider", null, 0, 1,
				SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The protocol default is the literal "TLSv1.2", kept as a plain string.
		initEAttribute(getSSLClientConfiguration_SslProtocol(),
				ecorePackage.getEString(), "sslProtocol", "TLSv1.2", 0, 1,
				SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getSSLClientConfiguration_SslCipherStrength(),
				securityProviderPackage.getSSLCipherStrength(), "sslCipherStrength", "AtLeast128Bit", 0,
				1, SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getSSLClientConfiguration_SslExplicitCiphers(),
				ecorePackage.getEString(), "sslExplicitCiphers", null, 0, 1,
				SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getSSLClientConfiguration_VerifyRemoteHostName(),
				ecorePackage.getEBoolean(), "verifyRemoteHostName", "false", 0,
				1, SSLClientConfiguration.class,  !IS_TRANSIENT, // transient
				!IS_VOLATILE, // volatile
				IS_CHANGEABLE, // changeable
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
				
		initEAttribute(getSSLClientConfiguration_ExpectedRemoteHostName(),
				ecorePackage.getEString(), "expectedRemoteHostName", null, 0, 1,
				SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Places the package in a resource named by its namespace URI, so references to its
		// classifiers can be written out with that URI.
		createResource("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient");
	}
}
