package com.tibco.bw.sharedresource.trinity.credential.keystore.impl;

import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreFactory;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Ecore metadata for the keystore credential model: one class, KeystoreConfiguration, a security
 * provider configuration with eight attributes. The getters index the attributes in the order
 * in which they are created.
 */
public class KeystorePackageImpl extends EPackageImpl implements KeystorePackage {

	private EClass keystoreConfigurationEClass = null;

	private static boolean isInited = false;

	private boolean isCreated = false;

	private boolean isInitialized = false;

	private KeystorePackageImpl() {
		super(eNS_URI, KeystoreFactory.eINSTANCE);
	}

	/** Builds, fills and registers the package on the first call; later calls return the registered one. */
	public static KeystorePackage init() {
		if (isInited) return (KeystorePackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);

		KeystorePackageImpl theKeystorePackage = (KeystorePackageImpl) (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof KeystorePackageImpl
				? EPackage.Registry.INSTANCE.get(eNS_URI) : new KeystorePackageImpl());
		isInited = true;

		SecurityProviderPackage.eINSTANCE.eClass();

		theKeystorePackage.createPackageContents();
		theKeystorePackage.initializePackageContents();
		theKeystorePackage.freeze();

		EPackage.Registry.INSTANCE.put(eNS_URI, theKeystorePackage);
		return theKeystorePackage;
	}

	public EClass getKeystoreConfiguration() {
		return keystoreConfigurationEClass;
	}

	public EAttribute getKeystoreConfiguration_KeystoreURL() {
		return (EAttribute) keystoreConfigurationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getKeystoreConfiguration_KeystorePassword() {
		return (EAttribute) keystoreConfigurationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getKeystoreConfiguration_KeystoreType() {
		return (EAttribute) keystoreConfigurationEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getKeystoreConfiguration_KeystoreProvider() {
		return (EAttribute) keystoreConfigurationEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getKeystoreConfiguration_KeystoreRefreshInterval() {
		return (EAttribute) keystoreConfigurationEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getKeystoreConfiguration_KeystoreCacheLocation() {
		return (EAttribute) keystoreConfigurationEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getKeystoreConfiguration_HostInternally() {
		return (EAttribute) keystoreConfigurationEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getKeystoreConfiguration_HostedKeystoreName() {
		return (EAttribute) keystoreConfigurationEClass.getEStructuralFeatures().get(7);
	}

	public KeystoreFactory getKeystoreFactory() {
		return (KeystoreFactory) getEFactoryInstance();
	}

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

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

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		SecurityProviderPackage theSecurityProviderPackage = (SecurityProviderPackage) EPackage.Registry.INSTANCE.getEPackage(SecurityProviderPackage.eNS_URI);
		keystoreConfigurationEClass.getESuperTypes().add(theSecurityProviderPackage.getSecurityProviderConfiguration());

		initEClass(keystoreConfigurationEClass, KeystoreConfiguration.class, "KeystoreConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getKeystoreConfiguration_KeystoreURL(), ecorePackage.getEString(), "keystoreURL", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeystoreConfiguration_KeystorePassword(), ecorePackage.getEString(), "keystorePassword", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeystoreConfiguration_KeystoreType(), ecorePackage.getEString(), "keystoreType", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeystoreConfiguration_KeystoreProvider(), ecorePackage.getEString(), "keystoreProvider", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeystoreConfiguration_KeystoreRefreshInterval(), ecorePackage.getEInt(), "keystoreRefreshInterval", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeystoreConfiguration_KeystoreCacheLocation(), ecorePackage.getEString(), "keystoreCacheLocation", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeystoreConfiguration_HostInternally(), ecorePackage.getEBoolean(), "hostInternally", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKeystoreConfiguration_HostedKeystoreName(), ecorePackage.getEString(), "hostedKeystoreName", null, 0, 1, KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		createResource(eNS_URI);
	}
}
