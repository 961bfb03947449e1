package com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl;

import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.MakeClientAuthType;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverFactory;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class SslserverPackageImpl extends EPackageImpl implements SslserverPackage {
	public static final String copyright = "Example Vendor Ltd. 2009";

	/**
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass sslServerConfigurationEClass = null;

	/**
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum makeClientAuthTypeEEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private SslserverPackageImpl() {
		super("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver", SslserverFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
     * Whether {@link #init()} has already run.
     * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean inited = false;

	/**
	 * <!-- begin-user-doc -->
     * The singleton method to access the Sslserver Package
	 * <!-- end-user-doc -->
     * @return the Sslserver Package
	 */
	public static SslserverPackage init() {
		if (inited) return (SslserverPackage) EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver");

		SslserverPackageImpl theSslserverPackage = (SslserverPackageImpl) (EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver") instanceof SslserverPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver") : new SslserverPackageImpl());

		inited = true;

		SecurityProviderPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theSslserverPackage.createPackageContents();

		// Initialize created meta-data
		theSslserverPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSslserverPackage.freeze();

		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver", theSslserverPackage);
		return theSslserverPackage;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getSSLServerConfiguration() {
		return sslServerConfigurationEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSSLServerConfiguration_EnableTrustStoreAccess() {
		return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSSLServerConfiguration_EnableCredentialStoreAccess() {
		return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSSLServerConfiguration_KeyAlias() {
		return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSSLServerConfiguration_KeyPassword() {
		return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSSLServerConfiguration_EnableMutualAuthentication() {
		return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSSLServerConfiguration_SslProvider() {
		return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSSLServerConfiguration_SslProtocol() {
		return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSSLServerConfiguration_SslCipherStrength() {
		return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSSLServerConfiguration_SslExplicitCiphers() {
		return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSSLServerConfiguration_VerifyRemoteHostName() {
		return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSSLServerConfiguration_ExpectedRemoteHostName() {
		return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getSSLServerConfiguration_ClientAuthenticationMode() {
		return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EEnum getMakeClientAuthType() {
		return makeClientAuthTypeEEnum;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public SslserverFactory getSslserverFactory() {
		return (SslserverFactory)getEFactoryInstance();
	}

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    private boolean packageContentsCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (packageContentsCreated) {
			return;
		}
		packageContentsCreated = true;

		// Create classes and their features (classifier and feature IDs)
		sslServerConfigurationEClass = createEClass(SSL_SERVER_CONFIGURATION);
		createEAttribute(sslServerConfigurationEClass, SSL_SERVER_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS);
		createEAttribute(sslServerConfigurationEClass, SSL_SERVER_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS);
		createEAttribute(sslServerConfigurationEClass, SSL_SERVER_CONFIGURATION__KEY_ALIAS);
		createEAttribute(sslServerConfigurationEClass, SSL_SERVER_CONFIGURATION__KEY_PASSWORD);
		createEAttribute(sslServerConfigurationEClass, SSL_SERVER_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION);
		createEAttribute(sslServerConfigurationEClass, SSL_SERVER_CONFIGURATION__SSL_PROVIDER);
		createEAttribute(sslServerConfigurationEClass, SSL_SERVER_CONFIGURATION__SSL_PROTOCOL);
		createEAttribute(sslServerConfigurationEClass, SSL_SERVER_CONFIGURATION__SSL_CIPHER_STRENGTH);
		createEAttribute(sslServerConfigurationEClass, SSL_SERVER_CONFIGURATION__SSL_EXPLICIT_CIPHERS);
		createEAttribute(sslServerConfigurationEClass, SSL_SERVER_CONFIGURATION__VERIFY_REMOTE_HOST_NAME);
		createEAttribute(sslServerConfigurationEClass, SSL_SERVER_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME);
		createEAttribute(sslServerConfigurationEClass, SSL_SERVER_CONFIGURATION__CLIENT_AUTHENTICATION_MODE);

		// Create enums
		makeClientAuthTypeEEnum = createEEnum(MAKE_CLIENT_AUTH_TYPE);
	}

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    private boolean packageContentsInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (packageContentsInitialized) {
			return;
		}
		packageContentsInitialized = true;

		// Initialize package
		setName("sslserver");
		setNsPrefix("sslserver");
		setNsURI("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
		SecurityProviderPackage theSecurityProviderPackage = (SecurityProviderPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider");

		// Add supertypes to classes
		sslServerConfigurationEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(sslServerConfigurationEClass, SSLServerConfiguration.class, "SSLServerConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSSLServerConfiguration_EnableTrustStoreAccess(), ecorePackage.getEBoolean(), "enableTrustStoreAccess", "true", 0, 1, SSLServerConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLServerConfiguration_EnableCredentialStoreAccess(), ecorePackage.getEBoolean(), "enableCredentialStoreAccess", "true", 0, 1, SSLServerConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLServerConfiguration_KeyAlias(), ecorePackage.getEString(), "keyAlias", null, 0, 1, SSLServerConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLServerConfiguration_KeyPassword(), ecorePackage.getEString(), "keyPassword", null, 0, 1, SSLServerConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLServerConfiguration_EnableMutualAuthentication(), ecorePackage.getEBoolean(), "enableMutualAuthentication", "false", 0, 1, SSLServerConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLServerConfiguration_SslProvider(), ecorePackage.getEString(), "sslProvider", null, 0, 1, SSLServerConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLServerConfiguration_SslProtocol(), ecorePackage.getEString(), "sslProtocol", "TLSv1.2", 0, 1, SSLServerConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLServerConfiguration_SslCipherStrength(), theSecurityProviderPackage.getSSLCipherStrength(), "sslCipherStrength", "AtLeast128Bit", 0, 1, SSLServerConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLServerConfiguration_SslExplicitCiphers(), ecorePackage.getEString(), "sslExplicitCiphers", null, 0, 1, SSLServerConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLServerConfiguration_VerifyRemoteHostName(), ecorePackage.getEBoolean(), "verifyRemoteHostName", "false", 0, 1, SSLServerConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLServerConfiguration_ExpectedRemoteHostName(), ecorePackage.getEString(), "expectedRemoteHostName", null, 0, 1, SSLServerConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLServerConfiguration_ClientAuthenticationMode(), this.getMakeClientAuthType(), "clientAuthenticationMode", "Optional", 0, 1, SSLServerConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(makeClientAuthTypeEEnum, MakeClientAuthType.class, "MakeClientAuthType");
		addEEnumLiteral(makeClientAuthTypeEEnum, MakeClientAuthType.NONE);
		addEEnumLiteral(makeClientAuthTypeEEnum, MakeClientAuthType.REQUIRED);
		addEEnumLiteral(makeClientAuthTypeEEnum, MakeClientAuthType.OPTIONAL);

		// Create resource
		createResource("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver");
	}

} // SslserverPackageImpl
