package com.tibco.bw.java.model.jaxb.annox.annoxsca.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaFactory;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Context;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Destroy;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.DocumentRoot;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Init;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Property;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Reference;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class AnnoxscaPackageImpl extends EPackageImpl implements AnnoxscaPackage {
	private EClass documentRootEClass = null;

	private EClass propertyEClass = null;

	private EClass referenceEClass = null;

	private EClass contextEClass = null;

	private EClass initEClass = null;

	private EClass destroyEClass = null;

	private AnnoxscaPackageImpl() {
		super(eNS_URI, AnnoxscaFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the <b>Package</b> for this model.
	 * @generated
	 */
	public static AnnoxscaPackage init() {
		if (isInited) return (AnnoxscaPackage)EPackage.Registry.INSTANCE.getEPackage(AnnoxscaPackage.eNS_URI);

		AnnoxscaPackageImpl theAnnoxscaPackage = (AnnoxscaPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof AnnoxscaPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new AnnoxscaPackageImpl());

		isInited = true;

		theAnnoxscaPackage.createPackageContents();
		theAnnoxscaPackage.initializePackageContents();
		theAnnoxscaPackage.freeze();

		EPackage.Registry.INSTANCE.put(AnnoxscaPackage.eNS_URI, theAnnoxscaPackage);
		return theAnnoxscaPackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_Property() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDocumentRoot_Reference() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EReference getDocumentRoot_Context() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(5);
	}

	public EReference getDocumentRoot_Init() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(6);
	}

	public EReference getDocumentRoot_Destroy() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(7);
	}

	public EClass getProperty() {
		return propertyEClass;
	}

	public EAttribute getProperty_Name() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getProperty_Required() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(1);
	}

	public EClass getReference() {
		return referenceEClass;
	}

	public EAttribute getReference_Name() {
		return (EAttribute)referenceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getReference_Required() {
		return (EAttribute)referenceEClass.getEStructuralFeatures().get(1);
	}

	public EClass getContext() {
		return contextEClass;
	}

	public EClass getInit() {
		return initEClass;
	}

	public EClass getDestroy() {
		return destroyEClass;
	}

	public AnnoxscaFactory getAnnoxscaFactory() {
		return (AnnoxscaFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__PROPERTY);
		createEReference(documentRootEClass, DOCUMENT_ROOT__REFERENCE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__CONTEXT);
		createEReference(documentRootEClass, DOCUMENT_ROOT__INIT);
		createEReference(documentRootEClass, DOCUMENT_ROOT__DESTROY);

		propertyEClass = createEClass(PROPERTY);
		createEAttribute(propertyEClass, PROPERTY__NAME);
		createEAttribute(propertyEClass, PROPERTY__REQUIRED);

		referenceEClass = createEClass(REFERENCE);
		createEAttribute(referenceEClass, REFERENCE__NAME);
		createEAttribute(referenceEClass, REFERENCE__REQUIRED);

		contextEClass = createEClass(CONTEXT);

		initEClass = createEClass(INIT);

		destroyEClass = createEClass(DESTROY);
	}

	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model.
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Property(), this.getProperty(), null, "property", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Reference(), this.getReference(), null, "reference", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Context(), this.getContext(), null, "context", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Init(), this.getInit(), null, "init", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Destroy(), this.getDestroy(), null, "destroy", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(propertyEClass, Property.class, "Property", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getProperty_Name(), ecorePackage.getEString(), "name", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProperty_Required(), ecorePackage.getEBoolean(), "required", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(referenceEClass, Reference.class, "Reference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getReference_Name(), ecorePackage.getEString(), "name", null, 0, 1, Reference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReference_Required(), ecorePackage.getEBoolean(), "required", null, 0, 1, Reference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(contextEClass, Context.class, "Context", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(initEClass, Init.class, "Init", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(destroyEClass, Destroy.class, "Destroy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		createResource(eNS_URI);

		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation(documentRootEClass, source, new String[] {"name", "", "kind", "mixed"});
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] {"kind", "elementWildcard", "name", ":mixed"});
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] {"kind", "attribute", "name", "xmlns:prefix"});
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] {"kind", "attribute", "name", "xsi:schemaLocation"});
		addAnnotation(getDocumentRoot_Property(), source, new String[] {"name", "Property", "kind", "element", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_Reference(), source, new String[] {"name", "Reference", "kind", "element", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_Context(), source, new String[] {"name", "Context", "kind", "element", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_Init(), source, new String[] {"name", "Init", "kind", "element", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_Destroy(), source, new String[] {"name", "Destroy", "kind", "element", "namespace", "##targetNamespace"});
		addAnnotation(propertyEClass, source, new String[] {"name", "Property", "kind", "empty"});
		addAnnotation(getProperty_Name(), source, new String[] {"kind", "attribute", "name", "name"});
		addAnnotation(getProperty_Required(), source, new String[] {"kind", "attribute", "name", "required"});
		addAnnotation(referenceEClass, source, new String[] {"name", "Reference", "kind", "empty"});
		addAnnotation(getReference_Name(), source, new String[] {"kind", "attribute", "name", "name"});
		addAnnotation(getReference_Required(), source, new String[] {"kind", "attribute", "name", "required"});
		addAnnotation(contextEClass, source, new String[] {"name", "Context", "kind", "empty"});
		addAnnotation(initEClass, source, new String[] {"name", "Init", "kind", "empty"});
		addAnnotation(destroyEClass, source, new String[] {"name", "Destroy", "kind", "empty"});
	}

} //AnnoxscaPackageImpl
