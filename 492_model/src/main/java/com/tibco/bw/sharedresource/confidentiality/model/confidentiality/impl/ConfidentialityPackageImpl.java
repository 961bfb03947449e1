/*
 * Builds the Ecore metadata of the confidentiality model at run time and registers it in the
 * global package registry. init builds at most once per class load: it reuses a registered
 * instance of this class or makes one, makes the Svarmodel package available, then calls
 * createPackageContents, which creates the class and its attributes in feature-ID order, and
 * initializePackageContents, which sets their names, types and supertype. Only after that does it
 * freeze and register the package. The attribute getters read the class's feature list by
 * position, so they work only after createPackageContents has run and depend on the order in which
 * it creates the attributes.
 */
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
 * EMF package of the confidentiality shared-resource model: the Configuration class, a
 * substitutable object with the keystore and encryption attributes that ConfidentialityPackage
 * numbers from 1.
 */
public class ConfidentialityPackageImpl extends EPackageImpl implements ConfidentialityPackage {

	private EClass confidentialityConfigurationEClass = null;

	/**
	 * Static, so it guards the whole class: after the first init, later calls skip building and
	 * read the package from the registry instead.
	 */
	private static boolean isInited = false;

	/**
	 * This flag and isInitialized make each build step run at most once per instance, so a
	 * repeated call leaves the built contents as they are.
	 */
	private boolean isCreated = false;

	private boolean isInitialized = false;

	private ConfidentialityPackageImpl() {
		super(eNS_URI, ConfidentialityFactory.eINSTANCE);
	}

	/** Builds and registers the package on the first call; later calls return the registered one. */
	public static ConfidentialityPackage init() {
		if (isInited) {
			return (ConfidentialityPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		// A registered value is reused only if it is an instance of this class; any other value is
		// replaced by a new package at the put below.
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		ConfidentialityPackageImpl thePackage = registered instanceof ConfidentialityPackageImpl
				? (ConfidentialityPackageImpl) registered
				: new ConfidentialityPackageImpl();
		// Set before the contents are built, so a nested init call made while building takes the
		// registry branch instead of starting a second build.
		isInited = true;
		// Reading SvarmodelPackage.eINSTANCE makes that package available before
		// initializePackageContents looks it up in the registry for the supertype.
		SvarmodelPackage.eINSTANCE.eClass();
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		// Freezing comes after both build steps, once the metadata is complete.
		thePackage.freeze();
		// The registry receives the package only after it is built and frozen.
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getConfidentialityConfiguration() {
		return confidentialityConfigurationEClass;
	}

	/**
	 * Positions 0 to 8 follow the creation order of the loop in createPackageContents, so the key
	 * store URL, created first, is position 0; reordering the loop or the feature IDs shifts every
	 * getter below.
	 */
	public EAttribute getConfidentialityConfiguration_KeyStoreUrl() {
		return (EAttribute) confidentialityConfigurationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getConfidentialityConfiguration_KeyStorePassword() {
		return (EAttribute) confidentialityConfigurationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getConfidentialityConfiguration_KeyStoreType() {
		return (EAttribute) confidentialityConfigurationEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getConfidentialityConfiguration_KeyAliasName() {
		return (EAttribute) confidentialityConfigurationEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getConfidentialityConfiguration_KeyAliasPassword() {
		return (EAttribute) confidentialityConfigurationEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getConfidentialityConfiguration_Provider() {
		return (EAttribute) confidentialityConfigurationEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getConfidentialityConfiguration_DualEncryption() {
		return (EAttribute) confidentialityConfigurationEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getConfidentialityConfiguration_EncryptionType() {
		return (EAttribute) confidentialityConfigurationEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getConfidentialityConfiguration_DataKeyLen() {
		return (EAttribute) confidentialityConfigurationEClass.getEStructuralFeatures().get(8);
	}

	public ConfidentialityFactory getConfidentialityFactory() {
		return (ConfidentialityFactory) getEFactoryInstance();
	}

	/** Creates the class and its attributes under the feature IDs of ConfidentialityPackage. */
	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		isCreated = true;
		confidentialityConfigurationEClass = createEClass(CONFIDENTIALITY_CONFIGURATION);
		// Each feature ID from the key store URL up to but not including the feature count gets
		// one attribute, which carries only its ID until initializePackageContents names and types
		// it. For example, if the URL's ID were 1 and the count 10, IDs 1 to 9 would make nine
		// attributes at positions 0 to 8.
		for (int id = CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL; id < CONFIDENTIALITY_CONFIGURATION_FEATURE_COUNT; id++) {
			createEAttribute(confidentialityConfigurationEClass, id);
		}
	}

	public void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		isInitialized = true;
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage(SvarmodelPackage.eNS_URI);
		confidentialityConfigurationEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		// The three flags mark the class as not abstract, not an interface, and backed by its
		// generated instance class.
		initEClass(confidentialityConfigurationEClass, ConfidentialityConfiguration.class, "ConfidentialityConfiguration",
				false, false, true);
		// Each attribute is optional and single-valued (bounds 0 to 1) with no default, and is
		// changeable, unique and ordered, but not transient, volatile, unsettable, an ID or
		// derived. All are strings except dualEncryption, a boolean, so readers must parse
		// dataKeyLen themselves.
		initEAttribute(getConfidentialityConfiguration_KeyStoreUrl(), ecorePackage.getEString(), "keyStoreUrl", null, 0, 1,
				ConfidentialityConfiguration.class, false, false, true, false, false, true, false, true);
		initEAttribute(getConfidentialityConfiguration_KeyStorePassword(), ecorePackage.getEString(), "keyStorePassword", null, 0, 1,
				ConfidentialityConfiguration.class, false, false, true, false, false, true, false, true);
		initEAttribute(getConfidentialityConfiguration_KeyStoreType(), ecorePackage.getEString(), "keyStoreType", null, 0, 1,
				ConfidentialityConfiguration.class, false, false, true, false, false, true, false, true);
		initEAttribute(getConfidentialityConfiguration_KeyAliasName(), ecorePackage.getEString(), "keyAliasName", null, 0, 1,
				ConfidentialityConfiguration.class, false, false, true, false, false, true, false, true);
		initEAttribute(getConfidentialityConfiguration_KeyAliasPassword(), ecorePackage.getEString(), "keyAliasPassword", null, 0, 1,
				ConfidentialityConfiguration.class, false, false, true, false, false, true, false, true);
		initEAttribute(getConfidentialityConfiguration_Provider(), ecorePackage.getEString(), "provider", null, 0, 1,
				ConfidentialityConfiguration.class, false, false, true, false, false, true, false, true);
		initEAttribute(getConfidentialityConfiguration_DualEncryption(), ecorePackage.getEBoolean(), "dualEncryption", null, 0, 1,
				ConfidentialityConfiguration.class, false, false, true, false, false, true, false, true);
		initEAttribute(getConfidentialityConfiguration_EncryptionType(), ecorePackage.getEString(), "encryptionType", null, 0, 1,
				ConfidentialityConfiguration.class, false, false, true, false, false, true, false, true);
		initEAttribute(getConfidentialityConfiguration_DataKeyLen(), ecorePackage.getEString(), "dataKeyLen", null, 0, 1,
				ConfidentialityConfiguration.class, false, false, true, false, false, true, false, true);
		// Runs last, once names, types and the supertype are set, and puts the package into a
		// resource under its namespace URI.
		createResource(eNS_URI);
	}
}
