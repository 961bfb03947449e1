package com.tibco.bw.sharedresource.trinity.credential.keystore.impl;

import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreFactory;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class KeystorePackageImpl extends EPackageImpl implements KeystorePackage {
	private EClass keystoreConfigurationEClass = null;

	private KeystorePackageImpl() {
		super(eNS_URI, KeystoreFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 */
	public static KeystorePackage init() {
		if (isInited) return (KeystorePackage)EPackage.Registry.INSTANCE.getEPackage(KeystorePackage.eNS_URI);

		// Obtain or create and register package
		KeystorePackageImpl theKeystorePackage = (KeystorePackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof KeystorePackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new KeystorePackageImpl());

		isInited = true;

		// Initialize simple dependencies
		SecurityProviderPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theKeystorePackage.createPackageContents();

		// Initialize created meta-data
		theKeystorePackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theKeystorePackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(KeystorePackage.eNS_URI, theKeystorePackage);
		return theKeystorePackage;
	}

	public EClass getKeystoreConfiguration() {
		return keystoreConfigurationEClass;
	}

	public EAttribute getKeystoreConfiguration_KeystoreURL() {
		return (EAttribute)keystoreConfigurationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getKeystoreConfiguration_KeystorePassword() {
		return (EAttribute)keystoreConfigurationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getKeystoreConfiguration_KeystoreType() {
		return (EAttribute)keystoreConfigurationEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getKeystoreConfiguration_KeystoreProvider() {
		return (EAttribute)keystoreConfigurationEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getKeystoreConfiguration_KeystoreRefreshInterval() {
		return (EAttribute)keystoreConfigurationEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getKeystoreConfiguration_KeystoreCacheLocation() {
		return (EAttribute)keystoreConfigurationEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getKeystoreConfiguration_HostInternally() {
		return (EAttribute)keystoreConfigurationEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getKeystoreConfiguration_HostedKeystoreName() {
		return (EAttribute)keystoreConfigurationEClass.getEStructuralFeatures().get(7);
	}

	public KeystoreFactory getKeystoreFactory() {
		return (KeystoreFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		keystoreConfigurationEClass = createEClass(KEYSTORE_CONFIGURATION);
		createEAttribute(keystoreConfigurationEClass, KEYSTORE_CONFIGURATION__KEYSTORE_URL);
		createEAttribute(keystoreConfigurationEClass, KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD);
		createEAttribute(keystoreConfigurationEClass, KEYSTORE_CONFIGURATION__KEYSTORE_TYPE);
		createEAttribute(keystoreConfigurationEClass, KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER);
		createEAttribute(keystoreConfigurationEClass, KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL);
		createEAttribute(keystoreConfigurationEClass, KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION);
		createEAttribute(keystoreConfigurationEClass, KEYSTORE_CONFIGURATION__HOST_INTERNALLY);
		createEAttribute(keystoreConfigurationEClass, KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		SecurityProviderPackage theSecurityProviderPackage = (SecurityProviderPackage)EPackage.Registry.INSTANCE.getEPackage(SecurityProviderPackage.eNS_URI);

		// Add supertypes to classes
		keystoreConfigurationEClass.getESuperTypes().add(theSecurityProviderPackage.getSecurityProviderConfiguration());

		// Initialize classes and features; add operations and parameters
		initEClass(keystoreConfigurationEClass, KeystoreConfiguration.class, "KeystoreConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getKeystoreConfiguration_KeystoreURL(), ecorePackage.getEString(), "keystoreURL", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeystoreConfiguration_KeystorePassword(), ecorePackage.getEString(), "keystorePassword", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeystoreConfiguration_KeystoreType(), ecorePackage.getEString(), "keystoreType", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeystoreConfiguration_KeystoreProvider(), ecorePackage.getEString(), "keystoreProvider", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeystoreConfiguration_KeystoreRefreshInterval(), ecorePackage.getEInt(), "keystoreRefreshInterval", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeystoreConfiguration_KeystoreCacheLocation(), ecorePackage.getEString(), "keystoreCacheLocation", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeystoreConfiguration_HostInternally(), ecorePackage.getEBoolean(), "hostInternally", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeystoreConfiguration_HostedKeystoreName(), ecorePackage.getEString(), "hostedKeystoreName", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} //KeystorePackageImpl
