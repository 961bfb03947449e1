/*
 * Builds and registers the EMF metadata for one model class, TrustConfiguration, which extends the
 * security provider configuration class and holds fourteen single-valued settings for trust store
 * access, SSL host checks, WS-Security options and a Kerberos principal name. The static init
 * method is the entry point. It gets or creates the package instance and makes sure the security
 * provider package is loaded. It then runs createPackageContents, which builds the bare class and
 * attributes, and initializePackageContents, which fills in names, types and defaults, before
 * freezing the package and putting it in the global registry. The per-attribute getters look
 * features up by position, so they only work after createPackageContents has run.
 */
package com.tibco.bw.sharedresource.trinity.identity.trust.impl;

import com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.trust.TrustFactory;
import com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class TrustPackageImpl extends EPackageImpl implements TrustPackage 
{
	
	public static final String copyright = "TIBCO Software Inc. 2009";

	/**
	 * Set by createPackageContents and null until then; every TrustConfiguration getter
	 * dereferences it, so calling one earlier throws a NullPointerException.
	 */
	private EClass trustConfigurationEClass = null;

	/**
	 * Private so instances come only from init; passes the namespace URI and the factory
	 * singleton, which getTrustFactory later returns through getEFactoryInstance.
	 */
	private TrustPackageImpl() {
		super("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/trust", TrustFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by all instances: once true, init skips all setup and returns
	 * whatever the registry holds for the namespace URI.
	 */
	private static boolean isInited = false;
	
	public static TrustPackage init() {
		if (isInited) return (TrustPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/trust");

		// Reuses a TrustPackageImpl already registered under the namespace URI; any other registry
		// entry, or none, leads to a new instance.
		TrustPackageImpl theTrustPackage = (TrustPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/trust") instanceof TrustPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/trust") : new TrustPackageImpl());

		// Set before the contents are built, so a re-entrant call to init made during the steps
		// below does not start setup a second time.
		isInited = true;

		// Reading eINSTANCE forces the security provider package to initialize, so
		// initializePackageContents can fetch it from the registry and use its supertype and
		// enumeration types.
		SecurityProviderPackage.eINSTANCE.eClass();

		// Creation must come before initialization, because initializePackageContents works on the
		// class and attributes made here.
		theTrustPackage.createPackageContents();

		theTrustPackage.initializePackageContents();

		// Freezing marks the metadata as complete, after which EMF treats it as not to be changed.
		theTrustPackage.freeze();

		// Registered only now, after setup, under the namespace URI; this is the entry that later
		// init calls return.
		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/trust", theTrustPackage);
		return theTrustPackage;
	}

	public EClass getTrustConfiguration() {
		return trustConfigurationEClass;
	}

	/**
	 * Features are fetched by position, and getEStructuralFeatures holds only this class's own
	 * attributes, not inherited ones: index 0 here through 13 for WssTimeStampFutureTTL follow the
	 * order of the createEAttribute calls, so adding or reordering attributes there must shift
	 * these indexes too.
	 */
	public EAttribute getTrustConfiguration_EnableTrustStoreAccess() {
		return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTrustConfiguration_SslHostname() {
		return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTrustConfiguration_SslVerifyHost() {
		return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(2);
	}
	
	public EAttribute getTrustConfiguration_WssStrictTimeStamp() {
		return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(3);
	}
	
	public EAttribute getTrustConfiguration_WssBspCompliant() {
		return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(4);
	}
	
	public EAttribute getTrustConfiguration_WssEncryptionAlgorithm() {
		return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(5);
	}
	
	public EAttribute getTrustConfiguration_WssSoapActor() {
		return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(6);
	}
	
	public EAttribute getTrustConfiguration_WssKeyEncryptionAlgorithm() {
		return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(7);
	}
	
	public EAttribute getTrustConfiguration_WssEnableSignatureConfirmation() {
		return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(8);
	}
	
	public EAttribute getTrustConfiguration_WssKeyTypeSpecification() {
		return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(9);
	}
	
	public EAttribute getTrustConfiguration_SslExplicitlyTrustAllCAs() {
		return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(10);
	}
	
	public EAttribute getTrustConfiguration_KerberosServicePrincipalName(){
		return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(11);
	}
	
	public EAttribute getTrustConfiguration_WssTimeStampTTL(){
		return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(12);
	}
	
	public EAttribute getTrustConfiguration_WssTimeStampFutureTTL(){
		return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(13);
	}
	
	/**
	 * Casts the factory that the constructor passed to the superclass.
	 */
	public TrustFactory getTrustFactory() {
		return (TrustFactory)getEFactoryInstance();
	}

	/**
	 * Makes createPackageContents run at most once per instance.
	 */
	private boolean isCreated = false;

	/**
	 * Makes the TrustConfiguration EClass and its fourteen attributes with only their IDs set;
	 * names, types and defaults are added later in initializePackageContents.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// TRUST_CONFIGURATION is the classifier ID that TrustSwitch dispatches on.
		trustConfigurationEClass = createEClass(TRUST_CONFIGURATION);
		// The order of these calls fixes each attribute's feature index, which the positional
		// getters above rely on.
		createEAttribute(trustConfigurationEClass, TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS);
		createEAttribute(trustConfigurationEClass, TRUST_CONFIGURATION__SSL_HOSTNAME);
		createEAttribute(trustConfigurationEClass, TRUST_CONFIGURATION__SSL_VERIFY_HOST);
		createEAttribute(trustConfigurationEClass, TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP);
		createEAttribute(trustConfigurationEClass, TRUST_CONFIGURATION__WSS_BSP_COMPLIANT);
		createEAttribute(trustConfigurationEClass, TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM);
		createEAttribute(trustConfigurationEClass, TRUST_CONFIGURATION__WSS_SOAP_ACTOR);
		createEAttribute(trustConfigurationEClass, TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM);
		createEAttribute(trustConfigurationEClass, TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION);
		createEAttribute(trustConfigurationEClass, TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION);
		createEAttribute(trustConfigurationEClass, TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS);
		createEAttribute(trustConfigurationEClass, TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME);
		createEAttribute(trustConfigurationEClass, TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL);
		createEAttribute(trustConfigurationEClass, TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL);
	}

	/**
	 * Makes initializePackageContents run at most once per instance.
	 */
	private boolean isInitialized = false;

	/**
	 * Sets the package identity, the supertype, the instance class and each attribute's name,
	 * type, default and bounds, then calls createResource so the package sits in a resource at its
	 * namespace URI. It reads the security provider package from the registry, so that package
	 * must already be registered, which init ensures.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName("trust");
		setNsPrefix("trust");
		setNsURI("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/trust");

		// Looked up by namespace URI rather than through eINSTANCE; a null result here would fail
		// on the next line.
		SecurityProviderPackage theSecurityProviderPackage = (SecurityProviderPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider");

		// Makes TrustConfiguration a subtype of SecurityProviderConfiguration; TrustSwitch relies
		// on this when it falls back to caseSecurityProviderConfiguration.
		trustConfigurationEClass.getESuperTypes().add(theSecurityProviderPackage.getSecurityProviderConfiguration());

		// Declares a concrete, non-interface class whose instances are the generated
		// TrustConfiguration type.
		initEClass(trustConfigurationEClass, TrustConfiguration.class, "TrustConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each attribute is optional and single-valued (bounds 0 to 1), changeable, and neither
		// transient nor derived. The default literal, here "true", is parsed by the attribute's
		// data type, and a null literal sets no explicit default.
		initEAttribute(getTrustConfiguration_EnableTrustStoreAccess(), ecorePackage.getEBoolean(), "enableTrustStoreAccess", "true", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTrustConfiguration_SslHostname(), ecorePackage.getEString(), "sslHostname", null, 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTrustConfiguration_SslVerifyHost(), ecorePackage.getEBoolean(), "sslVerifyHost", null, 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTrustConfiguration_WssStrictTimeStamp(), ecorePackage.getEBoolean(), "wssStrictTimeStamp", "true", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTrustConfiguration_WssBspCompliant(), ecorePackage.getEBoolean(), "wssBspCompliant", "true", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Enumeration-typed attributes take their types from the security provider package, and
		// their default literals, such as AES_128, name literals of those enumerations.
		initEAttribute(getTrustConfiguration_WssEncryptionAlgorithm(), theSecurityProviderPackage.getSymmetricAlgorithm(), "wssEncryptionAlgorithm", "AES_128", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTrustConfiguration_WssSoapActor(), ecorePackage.getEString(), "wssSoapActor", null, 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTrustConfiguration_WssKeyEncryptionAlgorithm(), theSecurityProviderPackage.getKeyEncryptionAlgorithm(), "wssKeyEncryptionAlgorithm", "RSA15", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTrustConfiguration_WssEnableSignatureConfirmation(), ecorePackage.getEBoolean(), "wssEnableSignatureConfirmation", "true", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTrustConfiguration_WssKeyTypeSpecification(), theSecurityProviderPackage.getKeyTypeAlgorithm(), "wssKeyTypeSpecification", "ISSUER_SERIAL", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTrustConfiguration_SslExplicitlyTrustAllCAs(), ecorePackage.getEBoolean(), "sslExplicitlyTrustAllCAs", "false", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTrustConfiguration_KerberosServicePrincipalName(), ecorePackage.getEString(), "kerberosServicePrincipalName", null, 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// 300 + "" yields the string "300", which is parsed as an Integer default; the Integer
		// object type lets the value be null, unlike the primitive booleans above.
		initEAttribute(getTrustConfiguration_WssTimeStampTTL(), ecorePackage.getEIntegerObject(), "wssTimeStampTTL", 300 + "", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTrustConfiguration_WssTimeStampFutureTTL(), ecorePackage.getEIntegerObject(), "wssTimeStampFutureTTL", 300 + "", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/trust");
	}

}
