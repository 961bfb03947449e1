package com.tibco.bw.sharedresource.confidentiality.model.confidentiality.impl;

import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityFactory;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 *
 * @generated
 */
public class ConfidentialityPackageImpl extends EPackageImpl implements ConfidentialityPackage {
	private EClass confidentialityConfigurationEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 *
	 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private ConfidentialityPackageImpl() {
		super(eNS_URI, ConfidentialityFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 *
	 * <p>This method is used to initialize {@link ConfidentialityPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 *
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static ConfidentialityPackage init() {
		if (isInited) return (ConfidentialityPackage)EPackage.Registry.INSTANCE.getEPackage(ConfidentialityPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredConfidentialityPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		ConfidentialityPackageImpl theConfidentialityPackage = registeredConfidentialityPackage instanceof ConfidentialityPackageImpl ? (ConfidentialityPackageImpl)registeredConfidentialityPackage : new ConfidentialityPackageImpl();

		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theConfidentialityPackage.createPackageContents();

		// Initialize created meta-data
		theConfidentialityPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theConfidentialityPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(ConfidentialityPackage.eNS_URI, theConfidentialityPackage);
		return theConfidentialityPackage;
	}

	public EClass getConfidentialityConfiguration() {
		return confidentialityConfigurationEClass;
	}

	public EAttribute getConfidentialityConfiguration_KeyStoreUrl() {
		return (EAttribute)confidentialityConfigurationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getConfidentialityConfiguration_KeyStorePassword() {
		return (EAttribute)confidentialityConfigurationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getConfidentialityConfiguration_KeyStoreType() {
		return (EAttribute)confidentialityConfigurationEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getConfidentialityConfiguration_KeyAliasName() {
		return (EAttribute)confidentialityConfigurationEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getConfidentialityConfiguration_KeyAliasPassword() {
		return (EAttribute)confidentialityConfigurationEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getConfidentialityConfiguration_Provider() {
		return (EAttribute)confidentialityConfigurationEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getConfidentialityConfiguration_DualEncryption() {
		return (EAttribute)confidentialityConfigurationEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getConfidentialityConfiguration_EncryptionType() {
		return (EAttribute)confidentialityConfigurationEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getConfidentialityConfiguration_DataKeyLen() {
		return (EAttribute)confidentialityConfigurationEClass.getEStructuralFeatures().get(8);
	}

	public ConfidentialityFactory getConfidentialityFactory() {
		return (ConfidentialityFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 *
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		confidentialityConfigurationEClass = createEClass(CONFIDENTIALITY_CONFIGURATION);
		createEAttribute(confidentialityConfigurationEClass, CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL);
		createEAttribute(confidentialityConfigurationEClass, CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD);
		createEAttribute(confidentialityConfigurationEClass, CONFIDENTIALITY_CONFIGURATION__KEY_STORE_TYPE);
		createEAttribute(confidentialityConfigurationEClass, CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_NAME);
		createEAttribute(confidentialityConfigurationEClass, CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD);
		createEAttribute(confidentialityConfigurationEClass, CONFIDENTIALITY_CONFIGURATION__PROVIDER);
		createEAttribute(confidentialityConfigurationEClass, CONFIDENTIALITY_CONFIGURATION__DUAL_ENCRYPTION);
		createEAttribute(confidentialityConfigurationEClass, CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE);
		createEAttribute(confidentialityConfigurationEClass, CONFIDENTIALITY_CONFIGURATION__DATA_KEY_LEN);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 *
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage(SvarmodelPackage.eNS_URI);

		// Add supertypes to classes
		confidentialityConfigurationEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(confidentialityConfigurationEClass, ConfidentialityConfiguration.class, "ConfidentialityConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getConfidentialityConfiguration_KeyStoreUrl(), ecorePackage.getEString(), "keyStoreUrl", null, 0, 1, ConfidentialityConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConfidentialityConfiguration_KeyStorePassword(), ecorePackage.getEString(), "keyStorePassword", null, 0, 1, ConfidentialityConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConfidentialityConfiguration_KeyStoreType(), ecorePackage.getEString(), "keyStoreType", null, 0, 1, ConfidentialityConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConfidentialityConfiguration_KeyAliasName(), ecorePackage.getEString(), "keyAliasName", null, 0, 1, ConfidentialityConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConfidentialityConfiguration_KeyAliasPassword(), ecorePackage.getEString(), "keyAliasPassword", null, 0, 1, ConfidentialityConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConfidentialityConfiguration_Provider(), ecorePackage.getEString(), "provider", null, 0, 1, ConfidentialityConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConfidentialityConfiguration_DualEncryption(), ecorePackage.getEBoolean(), "dualEncryption", null, 0, 1, ConfidentialityConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConfidentialityConfiguration_EncryptionType(), ecorePackage.getEString(), "encryptionType", null, 0, 1, ConfidentialityConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConfidentialityConfiguration_DataKeyLen(), ecorePackage.getEString(), "dataKeyLen", null, 0, 1, ConfidentialityConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} //ConfidentialityPackageImpl
