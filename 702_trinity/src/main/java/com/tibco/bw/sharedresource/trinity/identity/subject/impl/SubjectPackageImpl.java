/*
 * Builds and registers the Ecore metadata for the subject configuration model: one EClass with
 * seventeen attributes that takes the security provider configuration class as its supertype. The
 * static init method creates or reuses the package instance and makes sure the security provider
 * package is loaded. It then runs createPackageContents, initializePackageContents and freeze in
 * that order, and finally puts the package into the global registry under its namespace URI.
 * createPackageContents builds the bare class and attributes, and initializePackageContents gives
 * them names, types, defaults and the supertype; each runs once, guarded by its own flag. The
 * attribute getters look features up by position, so they depend on the order in which the
 * attributes were created.
 */
package com.tibco.bw.sharedresource.trinity.identity.subject.impl;

import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectFactory;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class SubjectPackageImpl extends EPackageImpl implements SubjectPackage
{

	/**
	 * Private so instances come only from init; the namespace URI and factory passed here are what
	 * getSubjectFactory later returns through getEFactoryInstance.
	 */
	private SubjectPackageImpl()
	{
		super("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject", SubjectFactory.eINSTANCE);
	}

	/**
	 * Static and never reset, so after the first init every later call in the same class loader
	 * takes the early registry lookup.
	 */
	private static boolean isInited = false;

	// Returns the registered package, creating, initializing and registering it on first call
	public static SubjectPackage init()
	{
		if (isInited)
			return (SubjectPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject");

		// A SubjectPackageImpl already in the registry is reused rather than replaced; any other
		// registry entry, or none, leads to a new instance.
		SubjectPackageImpl theSubjectPackage = (SubjectPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject") instanceof SubjectPackageImpl
				? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject")
				: new SubjectPackageImpl());

		// Set before the contents are built, so a re-entrant call to init during the steps below
		// takes the early return instead of building a second instance.
		isInited = true;

		// Touching eINSTANCE loads the security provider package first, because
		// initializePackageContents fetches that package from the registry and needs its
		// configuration class and enum types.
		SecurityProviderPackage.eINSTANCE.eClass();

		// Order matters: initializePackageContents looks up the class and attributes that
		// createPackageContents makes, and freeze comes last so it runs on the finished contents.
		theSubjectPackage.createPackageContents();
		theSubjectPackage.initializePackageContents();
		theSubjectPackage.freeze();

		// Registration comes after freeze, so other code resolving this namespace URI gets the
		// fully initialized package.
		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject", theSubjectPackage);
		return theSubjectPackage;
	}


	/**
	 * Null until createPackageContents runs; the attribute getters below would throw
	 * NullPointerException if called before then.
	 */
	private EClass subjectConfigurationEClass = null;

	public EClass getSubjectConfiguration()
	{
		return subjectConfigurationEClass;
	}

	/**
	 * Index 0 is the first attribute created in createPackageContents; getEStructuralFeatures
	 * holds only this class's own features, so the inherited supertype features do not shift these
	 * positions.
	 */
	public EAttribute getSubjectConfiguration_KeyAlias()
    {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getSubjectConfiguration_KeyPassword()
    {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getSubjectConfiguration_EnableCredentialStoreAccess()
    {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Each index must match the call order in createPackageContents: sslClientAuth is the fourth
     * attribute created, so it sits at index 3.
     */
    public EAttribute getSubjectConfiguration_SslClientAuth() {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getSubjectConfiguration_WssBspCompliant() {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getSubjectConfiguration_WssTimeToLive() {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getSubjectConfiguration_WssSoapActor() {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getSubjectConfiguration_XmlC14NAlgorithm() {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getSubjectConfiguration_WssEncryptionAlgorithm() {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(8);
    }

    public EAttribute getSubjectConfiguration_WssSignatureAlgorithm() {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(9);
    }

    /**
     * Index 10 is the eleventh createEAttribute call, the key type specification attribute.
     */
    public EAttribute getSubjectConfiguration_WssKeyTypeSpecification() {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(10);
    }

    public EAttribute getSubjectConfiguration_WssEnableSignatureConfirmation() {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(11);
    }

    public EAttribute getSubjectConfiguration_WssEnableProtectToken() {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(12);
    }

    public EAttribute getSubjectConfiguration_KerberosServicePrincipalName() {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(13);
    }

    public EAttribute getSubjectConfiguration_EnableTrustStoreAccess() {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(14);
    }
    
    /**
     * Index 15 and the next getter's index 16 are the last two attributes created, so all
     * seventeen positions, 0 to 16, are used; adding an attribute anywhere but the end would
     * require renumbering these getters.
     */
    public EAttribute getSubjectConfiguration_Username() {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(15);
    }

    public EAttribute getSubjectConfiguration_Userpassword() {
        return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(16);
    }

    /**
     * The cast holds because the constructor handed SubjectFactory.eINSTANCE to the superclass as
     * this package's factory.
     */
    public SubjectFactory getSubjectFactory()
	{
		return (SubjectFactory) getEFactoryInstance();
	}

	/**
	 * Guards against building a second set of classifiers if createPackageContents is called again
	 * on the same instance.
	 */
	private boolean isCreated = false;

	public void createPackageContents()
	{
		if (isCreated)
			return;
		isCreated = true;
	
		{
			// The class and attribute IDs come from constants in SubjectPackage; the order of the
			// createEAttribute calls below fixes each attribute's position for the index-based
			// getters.
			subjectConfigurationEClass = createEClass(SUBJECT_CONFIGURATION);
			createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__KEY_ALIAS);
			createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__KEY_PASSWORD);
			createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS);
			createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH);
			
			createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT);
			createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE);
			createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__WSS_SOAP_ACTOR);
            createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM);
        
            createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM);
            createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM);
            createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION);
            createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION);
            createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN);
            
            createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME);
            createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS);
            createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__USERNAME);
            createEAttribute(subjectConfigurationEClass, SUBJECT_CONFIGURATION__USERPASSWORD);
        }
	}

	/**
	 * Separate from isCreated so naming and typing run once, even if initializePackageContents is
	 * called directly after init.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents()
	{
		
		if (isInitialized) return;
		isInitialized = true;
		
		// Initialize package
		setName("SubjectConfiguration");
		setNsPrefix("subject");
		setNsURI("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject");
	
		// The package is fetched from the registry, so it must already be registered, which is why
		// init touches SecurityProviderPackage.eINSTANCE first.
		SecurityProviderPackage sp = (SecurityProviderPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider");
		
		// Adding the security provider configuration as a supertype gives SubjectConfiguration
		// objects the inherited features as well, and it is also the link SubjectSwitch follows
		// for its security provider case.
		subjectConfigurationEClass.getESuperTypes().add(sp.getSecurityProviderConfiguration());

		// Binds the EClass to the SubjectConfiguration interface as a concrete, non-interface
		// class, so the factory can create instances of it.
		initEClass(subjectConfigurationEClass, SubjectConfiguration.class, "SubjectConfiguration",	!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Every attribute in this block is optional and single-valued (bounds 0 and 1), changeable
		// and not unsettable; string attributes such as keyAlias have no default, so they start as
		// null.
		initEAttribute(getSubjectConfiguration_KeyAlias(), ecorePackage.getEString(), "keyAlias", null, 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubjectConfiguration_KeyPassword(), ecorePackage.getEString(), "keyPassword", null, 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	
		// Defaults are given as literal text and converted through the attribute's type, so "true"
		// becomes the boolean true.
		initEAttribute(getSubjectConfiguration_EnableCredentialStoreAccess(), ecorePackage.getEBoolean(), "enableCredentialStoreAccess", "true", 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
	
		// The type is an enum declared in the security provider package; its default "none" is
		// written as literal text and converted through that type.
		initEAttribute(getSubjectConfiguration_SslClientAuth(), sp.getSSLClientAuth(), "sslClientAuth", "none", 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
		
		initEAttribute(getSubjectConfiguration_WssBspCompliant(), ecorePackage.getEBoolean(), "wssBspCompliant", "true", 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
	
		// EIntegerObject maps to java.lang.Integer, so the value may be null; the text default "0"
		// is converted to the integer 0.
		initEAttribute(getSubjectConfiguration_WssTimeToLive(), ecorePackage.getEIntegerObject(), "wssTimeToLive", "0", 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);

		initEAttribute(getSubjectConfiguration_WssSoapActor(), ecorePackage.getEString(), "wssSoapActor", null, 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);

        initEAttribute(getSubjectConfiguration_XmlC14NAlgorithm(), sp.getXMLCanonicalization(), "xmlC14NAlgorithm", "ExclusiveNoComments", 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
		
        // The encryption, signature and key type attributes in this group also take their types
        // from security provider enums, each with a literal-text default.
        initEAttribute(getSubjectConfiguration_WssEncryptionAlgorithm(), sp.getSymmetricAlgorithm(), "wssEncryptionAlgorithm", "AES_128", 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getSubjectConfiguration_WssSignatureAlgorithm(), sp.getSignatureAlgorithm(), "wssSignatureAlgorithm", "RSA_SHA256", 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getSubjectConfiguration_WssKeyTypeSpecification(), sp.getKeyTypeAlgorithm(), "wssKeyTypeSpecification", "BST_DIRECT_REFERENCE", 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getSubjectConfiguration_WssEnableSignatureConfirmation(), ecorePackage.getEBoolean(), "wssEnableSignatureConfirmation", "true", 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getSubjectConfiguration_WssEnableProtectToken(), ecorePackage.getEBoolean(), "wssEnableProtectToken", "true", 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getSubjectConfiguration_KerberosServicePrincipalName(), ecorePackage.getEString(), "kerberosServicePrincipalName", null, 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        
        initEAttribute(getSubjectConfiguration_EnableTrustStoreAccess(), ecorePackage.getEBoolean(), "enableTrustStoreAccess", "true", 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getSubjectConfiguration_Username(), ecorePackage.getEString(), "username", null, 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        initEAttribute(getSubjectConfiguration_Userpassword(), ecorePackage.getEString(), "userpassword", null, 0,1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,!IS_DERIVED, IS_ORDERED);
        
		// Wraps the package in a resource with its namespace URI, so references to its classifiers
		// resolve through that URI.
		createResource("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject");

	}

}
