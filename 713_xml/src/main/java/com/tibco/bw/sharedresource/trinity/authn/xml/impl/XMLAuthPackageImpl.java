package com.tibco.bw.sharedresource.trinity.authn.xml.impl;

import com.tibco.bw.sharedresource.trinity.authn.xml.XMLAuthFactory;
import com.tibco.bw.sharedresource.trinity.authn.xml.XMLAuthPackage;
import com.tibco.bw.sharedresource.trinity.authn.xml.XMLConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class XMLAuthPackageImpl extends EPackageImpl implements XMLAuthPackage {
	private EClass xmlConfigurationEClass = null;

	private XMLAuthPackageImpl() {
		super(eNS_URI, XMLAuthFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 */
	public static XMLAuthPackage init() {
		if (isInited) return (XMLAuthPackage)EPackage.Registry.INSTANCE.getEPackage(XMLAuthPackage.eNS_URI);

		// Obtain or create and register package
		XMLAuthPackageImpl theXMLAuthPackage = (XMLAuthPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof XMLAuthPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new XMLAuthPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		SecurityProviderPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theXMLAuthPackage.createPackageContents();

		// Initialize created meta-data
		theXMLAuthPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theXMLAuthPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(XMLAuthPackage.eNS_URI, theXMLAuthPackage);
		return theXMLAuthPackage;
	}

	public EClass getXMLConfiguration() {
		return xmlConfigurationEClass;
	}

	public EAttribute getXMLConfiguration_FileLocation() {
		return (EAttribute)xmlConfigurationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getXMLConfiguration_ExtraAttributes() {
		return (EAttribute)xmlConfigurationEClass.getEStructuralFeatures().get(1);
	}

	public XMLAuthFactory getXMLAuthFactory() {
		return (XMLAuthFactory)getEFactoryInstance();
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
		xmlConfigurationEClass = createEClass(XML_CONFIGURATION);
		createEAttribute(xmlConfigurationEClass, XML_CONFIGURATION__FILE_LOCATION);
		createEAttribute(xmlConfigurationEClass, XML_CONFIGURATION__EXTRA_ATTRIBUTES);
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
		xmlConfigurationEClass.getESuperTypes().add(theSecurityProviderPackage.getSecurityProviderConfiguration());

		// Initialize classes and features; add operations and parameters
		initEClass(xmlConfigurationEClass, XMLConfiguration.class, "XMLConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getXMLConfiguration_FileLocation(), ecorePackage.getEString(), "fileLocation", null, 1, 1, XMLConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getXMLConfiguration_ExtraAttributes(), ecorePackage.getEString(), "extraAttributes", null, 0, -1, XMLConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} //XMLAuthPackageImpl
