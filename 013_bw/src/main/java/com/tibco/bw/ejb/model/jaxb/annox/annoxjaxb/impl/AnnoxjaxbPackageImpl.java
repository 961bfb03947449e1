/*
 * Builds and publishes the EMF metamodel for an XML vocabulary whose element names mirror the
 * javax.xml.bind.annotation types, such as XmlElement, XmlType and XmlSchema, so models of those
 * annotations can be created, read and written as XML. The static init call reuses or constructs
 * the single package instance and forces the XML type package to load. It then runs
 * createPackageContents, initializePackageContents and freeze, in that order, before putting the
 * package in the global registry under its namespace URI. createPackageContents allocates classes,
 * enums, a data type and their features by position, and the many getters read those features back
 * by the same positions. initializePackageContents names and types everything and attaches the
 * extended metadata that maps each item to XML element and attribute names.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbFactory;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.DocumentRoot;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.ValueType;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlAccessorType;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlAttribute;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlElement;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlElementWrapper;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlID;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlIDREF;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlJavaTypeAdapter;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlNs;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlNsForm;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlRootElement;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlSchema;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlTransient;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Singleton package object. Each EClass, EEnum and EDataType it defines is held in a field below.
 * Only createPackageContents assigns these fields, and its guard lets that happen once.
 */
public class AnnoxjaxbPackageImpl extends EPackageImpl implements AnnoxjaxbPackage {

	/**
	 * Metaclass for the document root, which carries a mixed feature map, the xmlns prefix map,
	 * the xsi:schemaLocation map and one derived containment per top-level element. Until
	 * createPackageContents runs, this field and the others below stay null: class getters return
	 * null, and feature getters fail with NullPointerException.
	 */
	private EClass documentRootClass = null;

	private EClass xmlAccessorTypeClass = null;

	private EClass xmlAttributeClass = null;

	private EClass xmlElementClass = null;

	private EClass xmlElementWrapperClass = null;

	private EClass xmlIDClass = null;

	private EClass xmlIDREFClass = null;

	private EClass xmlJavaTypeAdapterClass = null;

	private EClass xmlRootElementClass = null;

	private EClass xmlTransientClass = null;

	private EClass xmlTypeClass = null;

	private EClass xmlNsClass = null;
	
	private EClass xmlSchemaClass = null;

	/**
	 * Enumeration that types XmlAccessorType's value attribute. Its four literals are appended in
	 * initializePackageContents.
	 */
	private EEnum valueTypeEnum = null;
	
	/**
	 * Enumeration that types XmlSchema's attributeFormDefault and elementFormDefault attributes.
	 */
	private EEnum xmlNsFormEnum = null;

	/**
	 * Data type that shares the ValueType enum's Java instance class. Its extended metadata names
	 * it value_._type:Object and gives value_._type as its base type.
	 */
	private EDataType valueTypeObjectDataType = null;

	/**
	 * Private, so instances come only through init. It hands the namespace URI and the factory's
	 * eINSTANCE to EPackageImpl.
	 */
	private AnnoxjaxbPackageImpl() {
		super("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw", AnnoxjaxbFactory.eINSTANCE);
	}

	/**
	 * Flag, per loaded class, that the first init call sets. Later calls skip construction and
	 * return whatever package the registry holds under the namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * Entry point for obtaining the package. Callers use it instead of the constructor so the
	 * metamodel is built once per loaded class and frozen before it is handed out.
	 */
	public static AnnoxjaxbPackage init() {
		// Fast path. Once built, the package is fetched back from the global registry rather than
		// from a field.
		if (isInited)
			return (AnnoxjaxbPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw");

		// A registry entry may be something other than this implementation, such as a package
		// descriptor. An existing instance is reused only if it already is an
		// AnnoxjaxbPackageImpl; otherwise a new one is constructed.
		AnnoxjaxbPackageImpl theAnnoxjaxbPackage = (AnnoxjaxbPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw") instanceof AnnoxjaxbPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw") : new AnnoxjaxbPackageImpl());

		// Set before the contents are built, so an init call made during the build takes the early
		// return instead of starting a second build.
		isInited = true;

		// Touching eINSTANCE forces the XML type package to initialize and register itself. This
		// has to happen before initializePackageContents looks that package up by its eNS_URI to
		// type the simple-valued attributes.
		XMLTypePackage.eINSTANCE.eClass();

		// Creation must come before initialization, because initialization reaches every feature
		// through the positional getters, and those need the feature lists built here.
		theAnnoxjaxbPackage.createPackageContents();

		theAnnoxjaxbPackage.initializePackageContents();

		// Marks the package frozen only after its contents are complete.
		theAnnoxjaxbPackage.freeze();

		// Registered last, after freezing, so a reader of this registry entry sees a fully built
		// package. This entry is also what the fast path returns on later calls.
		EPackage.Registry.INSTANCE.put("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw",
				theAnnoxjaxbPackage);
		return theAnnoxjaxbPackage;
	}

	/**
	 * Class getters like this one return the field set in createPackageContents, and they return
	 * null before it runs.
	 */
	@Override
	public EClass getDocumentRoot() {
		return documentRootClass;
	}

	/**
	 * Each document-root feature getter casts the element at a fixed position in the feature list.
	 * The position comes from the order of the create calls in createPackageContents: position 0
	 * is the mixed attribute, 1 and 2 are the map references, and 3 to 14 are the element
	 * references. Inserting or reordering a create call shifts every later getter.
	 */
	@Override
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		// Position 1 holds a reference, not an attribute, so the cast is to EReference. A cast
		// that does not match the created feature would throw ClassCastException.
		return (EReference) documentRootClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getDocumentRoot_XmlAccessorType() {
		return (EReference) documentRootClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getDocumentRoot_XmlAttribute() {
		return (EReference) documentRootClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getDocumentRoot_XmlElement() {
		return (EReference) documentRootClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EReference getDocumentRoot_XmlElementWrapper() {
		return (EReference) documentRootClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getDocumentRoot_XmlID() {
		return (EReference) documentRootClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EReference getDocumentRoot_XmlIDREF() {
		return (EReference) documentRootClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EReference getDocumentRoot_XmlJavaTypeAdapter() {
		return (EReference) documentRootClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EReference getDocumentRoot_XmlRootElement() {
		return (EReference) documentRootClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EReference getDocumentRoot_XmlTransient() {
		return (EReference) documentRootClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EReference getDocumentRoot_XmlType() {
		return (EReference) documentRootClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EReference getDocumentRoot_XmlSchema() {
		return (EReference) documentRootClass.getEStructuralFeatures().get(13);
	}

	/**
	 * XmlSchema and XmlNs are the last two references, at 13 and 14, following their creation
	 * order. Their classifier IDs (12 and 11) run the other way, which is harmless because feature
	 * position and classifier ID are independent.
	 */
	@Override
	public EReference getDocumentRoot_XmlNs() {
		return (EReference) documentRootClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EClass getXmlAccessorType() {
		return xmlAccessorTypeClass;
	}

	/**
	 * The only feature of XmlAccessorType. It is created first for its class, hence position 0.
	 */
	@Override
	public EAttribute getXmlAccessorType_Value() {
		return (EAttribute) xmlAccessorTypeClass.getEStructuralFeatures()
				.get(0);
	}

	@Override
	public EClass getXmlAttribute() {
		return xmlAttributeClass;
	}

	@Override
	public EAttribute getXmlAttribute_Name() {
		return (EAttribute) xmlAttributeClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getXmlAttribute_Namespace() {
		return (EAttribute) xmlAttributeClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getXmlAttribute_Required() {
		return (EAttribute) xmlAttributeClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getXmlElement() {
		return xmlElementClass;
	}

	/**
	 * The six XmlElement features sit at positions 0 to 5 in the order defaultValue, name,
	 * namespace, nillable, required, type, matching the six createEAttribute calls for this class.
	 */
	@Override
	public EAttribute getXmlElement_DefaultValue() {
		return (EAttribute) xmlElementClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getXmlElement_Name() {
		return (EAttribute) xmlElementClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getXmlElement_Namespace() {
		return (EAttribute) xmlElementClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getXmlElement_Nillable() {
		return (EAttribute) xmlElementClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getXmlElement_Required() {
		return (EAttribute) xmlElementClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getXmlElement_Type() {
		return (EAttribute) xmlElementClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getXmlElementWrapper() {
		return xmlElementWrapperClass;
	}

	@Override
	public EAttribute getXmlElementWrapper_Name() {
		return (EAttribute) xmlElementWrapperClass.getEStructuralFeatures()
				.get(0);
	}

	@Override
	public EAttribute getXmlElementWrapper_Namespace() {
		return (EAttribute) xmlElementWrapperClass.getEStructuralFeatures()
				.get(1);
	}

	@Override
	public EAttribute getXmlElementWrapper_Nillable() {
		return (EAttribute) xmlElementWrapperClass.getEStructuralFeatures()
				.get(2);
	}

	@Override
	public EAttribute getXmlElementWrapper_Required() {
		return (EAttribute) xmlElementWrapperClass.getEStructuralFeatures()
				.get(3);
	}

	/**
	 * XmlID, XmlIDREF and XmlTransient are created with no features, so only their class getters
	 * exist.
	 */
	@Override
	public EClass getXmlID() {
		return xmlIDClass;
	}

	@Override
	public EClass getXmlIDREF() {
		return xmlIDREFClass;
	}

	@Override
	public EClass getXmlJavaTypeAdapter() {
		return xmlJavaTypeAdapterClass;
	}

	@Override
	public EAttribute getXmlJavaTypeAdapter_Type() {
		return (EAttribute) xmlJavaTypeAdapterClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * The second feature of XmlJavaTypeAdapter, and the only attribute in the package initialized
	 * with a lower bound of 1.
	 */
	@Override
	public EAttribute getXmlJavaTypeAdapter_Value() {
		return (EAttribute) xmlJavaTypeAdapterClass.getEStructuralFeatures()
				.get(1);
	}

	@Override
	public EClass getXmlRootElement() {
		return xmlRootElementClass;
	}

	@Override
	public EAttribute getXmlRootElement_Name() {
		return (EAttribute) xmlRootElementClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getXmlRootElement_Namespace() {
		return (EAttribute) xmlRootElementClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getXmlTransient() {
		return xmlTransientClass;
	}

	@Override
	public EClass getXmlType() {
		return xmlTypeClass;
	}

	@Override
	public EAttribute getXmlType_FactoryClass() {
		return (EAttribute) xmlTypeClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getXmlType_FactoryMethod() {
		return (EAttribute) xmlTypeClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getXmlType_Name() {
		return (EAttribute) xmlTypeClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getXmlType_Namespace() {
		return (EAttribute) xmlTypeClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getXmlType_PropOrder() {
		return (EAttribute) xmlTypeClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getXmlNs() {
		return xmlNsClass;
	}
	
	@Override
	public EAttribute getXmlNs_NamespaceURI() {
		return (EAttribute) xmlNsClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getXmlNs_Prefix() {
		return (EAttribute) xmlNsClass.getEStructuralFeatures().get(1);
	}
	
	@Override
	public EClass getXmlSchema() {
		return xmlSchemaClass;
	}

	@Override
	public EAttribute getXmlSchema_AttributeFormDefault() {
		return (EAttribute) xmlSchemaClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getXmlSchema_ElementFormDefault() {
		return (EAttribute) xmlSchemaClass.getEStructuralFeatures().get(1);
	}
	
	@Override
	public EAttribute getXmlSchema_Location() {
		return (EAttribute) xmlSchemaClass.getEStructuralFeatures().get(2);
	}
	
	@Override
	public EAttribute getXmlSchema_Namespace() {
		return (EAttribute) xmlSchemaClass.getEStructuralFeatures().get(3);
	}
	
	/**
	 * The only reference outside the document root. It is created after XmlSchema's four
	 * attributes, hence index 4 and an EReference cast.
	 */
	@Override
	public EReference getXmlSchema_Xmlns() {
		return (EReference)xmlSchemaClass.getEStructuralFeatures().get(4);
	}
	
	@Override
	public EEnum getValueType() {
		return valueTypeEnum;
	}
	
	@Override
	public EEnum getXmlNsForm() {
		return xmlNsFormEnum;
	}

	@Override
	public EDataType getValueTypeObject() {
		return valueTypeObjectDataType;
	}

	/**
	 * Returns the factory passed to the constructor, read back through EPackageImpl and cast to
	 * the package's own factory type.
	 */
	@Override
	public AnnoxjaxbFactory getAnnoxjaxbFactory() {
		return (AnnoxjaxbFactory) getEFactoryInstance();
	}

	/**
	 * Guard that makes createPackageContents idempotent. init may call it on a package instance
	 * reused from the registry.
	 */
	private boolean isCreated = false;

	/**
	 * Classifier IDs run 0 to 12 for classes, 13 and 14 for the enums, and 15 for the data type.
	 * Each createEAttribute or createEReference appends to its owner's feature list, so the second
	 * argument matches the position the related getter reads. For example, XmlSchema gets four
	 * attributes at 0 to 3 and then its reference at 4, which getXmlSchema_Xmlns casts to
	 * EReference.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// The document root gets one attribute at 0 (the mixed feature map), then fourteen
		// references at 1 to 14.
		documentRootClass = createEClass(0);
		createEAttribute(documentRootClass, 0);
		createEReference(documentRootClass, 1);
		createEReference(documentRootClass, 2);
		createEReference(documentRootClass, 3);
		createEReference(documentRootClass, 4);
		createEReference(documentRootClass, 5);
		createEReference(documentRootClass, 6);
		createEReference(documentRootClass, 7);
		createEReference(documentRootClass, 8);
		createEReference(documentRootClass,
				9);
		createEReference(documentRootClass, 10);
		createEReference(documentRootClass, 11);
		createEReference(documentRootClass, 12);
		createEReference(documentRootClass, 13);
		createEReference(documentRootClass, 14);

		xmlAccessorTypeClass = createEClass(1);
		createEAttribute(xmlAccessorTypeClass, 0);

		xmlAttributeClass = createEClass(2);
		createEAttribute(xmlAttributeClass, 0);
		createEAttribute(xmlAttributeClass, 1);
		createEAttribute(xmlAttributeClass, 2);

		xmlElementClass = createEClass(3);
		createEAttribute(xmlElementClass, 0);
		createEAttribute(xmlElementClass, 1);
		createEAttribute(xmlElementClass, 2);
		createEAttribute(xmlElementClass, 3);
		createEAttribute(xmlElementClass, 4);
		createEAttribute(xmlElementClass, 5);

		xmlElementWrapperClass = createEClass(4);
		createEAttribute(xmlElementWrapperClass, 0);
		createEAttribute(xmlElementWrapperClass, 1);
		createEAttribute(xmlElementWrapperClass, 2);
		createEAttribute(xmlElementWrapperClass, 3);

		// XmlID, XmlIDREF and XmlTransient receive no features.
		xmlIDClass = createEClass(5);

		xmlIDREFClass = createEClass(6);

		xmlJavaTypeAdapterClass = createEClass(7);
		createEAttribute(xmlJavaTypeAdapterClass, 0);
		createEAttribute(xmlJavaTypeAdapterClass, 1);

		xmlRootElementClass = createEClass(8);
		createEAttribute(xmlRootElementClass, 0);
		createEAttribute(xmlRootElementClass, 1);

		xmlTransientClass = createEClass(9);

		xmlTypeClass = createEClass(10);
		createEAttribute(xmlTypeClass, 0);
		createEAttribute(xmlTypeClass, 1);
		createEAttribute(xmlTypeClass, 2);
		createEAttribute(xmlTypeClass, 3);
		createEAttribute(xmlTypeClass, 4);

		xmlNsClass = createEClass(11);
		createEAttribute(xmlNsClass, 0);
		createEAttribute(xmlNsClass, 1);
		
		xmlSchemaClass = createEClass(12);
		createEAttribute(xmlSchemaClass, 0);
		createEAttribute(xmlSchemaClass, 1);	
		createEAttribute(xmlSchemaClass, 2);
		createEAttribute(xmlSchemaClass, 3);
		createEReference(xmlSchemaClass, 4);

		// The enums and the data type take IDs 13 to 15, after the thirteen classes.
		valueTypeEnum = createEEnum(13);

		xmlNsFormEnum = createEEnum(14);
		
		valueTypeObjectDataType = createEDataType(15);
	}

	/**
	 * Guard that makes initializePackageContents idempotent, like isCreated.
	 */
	private boolean isInitialized = false;

	/**
	 * Requires createPackageContents to have run, since every getter used here reads the features
	 * created there. It names the package, gives each classifier its Java instance class, and
	 * types and bounds every feature. It then fills the enums, attaches the package to a resource,
	 * and adds the XML metadata.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// The namespace URI set here is the same string init uses as its registry key and the
		// constructor passes to EPackageImpl.
		setName("annoxjaxb");
		setNsPrefix("jaxb");
		setNsURI("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw");

		// Resolved from the registry, which init has already populated by touching
		// XMLTypePackage.eINSTANCE. Its anySimpleType and boolean types type most attributes
		// below.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
				.getEPackage(XMLTypePackage.eNS_URI);

		// The three booleans mark the class as concrete, not an interface, and generated. The same
		// flags are used for every class in this method.
		initEClass(
				documentRootClass,
				DocumentRoot.class,
				"DocumentRoot", false, false, true);
		// mixed is an unbounded (-1), non-unique, ordered feature-map attribute with no container
		// class and no default.
		initEAttribute(
				getDocumentRoot_Mixed(),
				ecorePackage.getEFeatureMapEntry(),
				"mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		// The prefix map and schema-location map are transient, unbounded containments of
		// string-to-string map entries, so each entry is a key/value pair owned by the root.
		initEReference(
				getDocumentRoot_XMLNSPrefixMap(),
				ecorePackage.getEStringToStringMapEntry(),
				null,
				"xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		initEReference(
				getDocumentRoot_XSISchemaLocation(),
				ecorePackage.getEStringToStringMapEntry(),
				null,
				"xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		// Each element reference is transient, volatile, derived, changeable and a containment,
		// does not resolve proxies, and has upper bound -2, EMF's unspecified multiplicity. Being
		// volatile and derived, its value is computed rather than kept in a slot of its own.
		initEReference(
				getDocumentRoot_XmlAccessorType(),
				getXmlAccessorType(),
				null,
				"xmlAccessorType", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(
				getDocumentRoot_XmlAttribute(),
				getXmlAttribute(),
				null,
				"xmlAttribute", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(
				getDocumentRoot_XmlElement(),
				getXmlElement(),
				null,
				"xmlElement", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(
				getDocumentRoot_XmlElementWrapper(),
				getXmlElementWrapper(),
				null,
				"xmlElementWrapper", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(
				getDocumentRoot_XmlID(),
				getXmlID(),
				null,
				"xmlID", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(
				getDocumentRoot_XmlIDREF(),
				getXmlIDREF(),
				null,
				"xmlIDREF", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(
				getDocumentRoot_XmlJavaTypeAdapter(),
				getXmlJavaTypeAdapter(),
				null,
				"xmlJavaTypeAdapter", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(
				getDocumentRoot_XmlRootElement(),
				getXmlRootElement(),
				null,
				"xmlRootElement", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(
				getDocumentRoot_XmlTransient(),
				getXmlTransient(),
				null,
				"xmlTransient", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(
				getDocumentRoot_XmlType(),
				getXmlType(),
				null,
				"xmlType", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(
				getDocumentRoot_XmlSchema(),
				getXmlSchema(),
				null,
				"xmlSchema", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(
				getDocumentRoot_XmlNs(),
				getXmlNs(),
				null,
				"xmlNs", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

		initEClass(
				xmlAccessorTypeClass,
				XmlAccessorType.class,
				"XmlAccessorType", false, false, true);
		// Typed by the ValueType enum, with default literal NONE and bounds 0..1. The booleans
		// after the container class make it changeable, unsettable, unique and ordered, so an
		// unset value can be told apart from an explicit NONE.
		initEAttribute(
				getXmlAccessorType_Value(),
				getValueType(),
				"value",
				"NONE",
				0,
				1,
				XmlAccessorType.class,
				false, false, true, true, false, true, false, true);

		initEClass(
				xmlAttributeClass,
				XmlAttribute.class,
				"XmlAttribute", false, false, true);
		// Name and namespace attributes in these classes default to ##default and are unsettable.
		// An absent attribute reads as ##default while isSet still reports it as not set.
		initEAttribute(
				getXmlAttribute_Name(),
				theXMLTypePackage.getAnySimpleType(),
				"name",
				"##default",
				0,
				1,
				XmlAttribute.class,
				false, false, true, true, false, true, false, true);
		initEAttribute(
				getXmlAttribute_Namespace(),
				theXMLTypePackage.getAnySimpleType(),
				"namespace",
				"##default",
				0,
				1,
				XmlAttribute.class,
				false, false, true, true, false, true, false, true);
		// Boolean flags use the XML type package's boolean type, default to false, and are also
		// unsettable.
		initEAttribute(
				getXmlAttribute_Required(),
				theXMLTypePackage.getBoolean(),
				"required",
				"false",
				0,
				1,
				XmlAttribute.class,
				false, false, true, true, false, true, false, true);

		initEClass(
				xmlElementClass,
				XmlElement.class,
				"XmlElement", false, false, true);
		// defaultValue and type have no default and, unlike the name and namespace attributes of
		// this class, are not unsettable.
		initEAttribute(
				getXmlElement_DefaultValue(),
				theXMLTypePackage.getAnySimpleType(),
				"defaultValue",
				null,
				0,
				1,
				XmlElement.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(
				getXmlElement_Name(),
				theXMLTypePackage.getAnySimpleType(),
				"name",
				"##default",
				0,
				1,
				XmlElement.class,
				false, false, true, true, false, true, false, true);
		initEAttribute(
				getXmlElement_Namespace(),
				theXMLTypePackage.getAnySimpleType(),
				"namespace",
				"##default",
				0,
				1,
				XmlElement.class,
				false, false, true, true, false, true, false, true);
		initEAttribute(
				getXmlElement_Nillable(),
				theXMLTypePackage.getBoolean(),
				"nillable",
				"false",
				0,
				1,
				XmlElement.class,
				false, false, true, true, false, true, false, true);
		initEAttribute(
				getXmlElement_Required(),
				theXMLTypePackage.getBoolean(),
				"required",
				"false",
				0,
				1,
				XmlElement.class,
				false, false, true, true, false, true, false, true);
		initEAttribute(
				getXmlElement_Type(),
				theXMLTypePackage.getAnySimpleType(),
				"type",
				null,
				0,
				1,
				XmlElement.class,
				false, false, true, false, false, true, false, true);

		initEClass(
				xmlElementWrapperClass,
				XmlElementWrapper.class,
				"XmlElementWrapper", false, false, true);
		initEAttribute(
				getXmlElementWrapper_Name(),
				theXMLTypePackage.getAnySimpleType(),
				"name",
				"##default",
				0,
				1,
				XmlElementWrapper.class,
				false, false, true, true, false, true, false, true);
		initEAttribute(
				getXmlElementWrapper_Namespace(),
				theXMLTypePackage.getAnySimpleType(),
				"namespace",
				"##default",
				0,
				1,
				XmlElementWrapper.class,
				false, false, true, true, false, true, false, true);
		initEAttribute(
				getXmlElementWrapper_Nillable(),
				theXMLTypePackage.getBoolean(),
				"nillable",
				"false",
				0,
				1,
				XmlElementWrapper.class,
				false, false, true, true, false, true, false, true);
		initEAttribute(
				getXmlElementWrapper_Required(),
				theXMLTypePackage.getBoolean(),
				"required",
				"false",
				0,
				1,
				XmlElementWrapper.class,
				false, false, true, true, false, true, false, true);

		initEClass(
				xmlIDClass,
				XmlID.class,
				"XmlID", false, false, true);

		initEClass(
				xmlIDREFClass,
				XmlIDREF.class,
				"XmlIDREF", false, false, true);

		initEClass(
				xmlJavaTypeAdapterClass,
				XmlJavaTypeAdapter.class,
				"XmlJavaTypeAdapter", false, false, true);
		initEAttribute(
				getXmlJavaTypeAdapter_Type(),
				theXMLTypePackage.getAnySimpleType(),
				"type",
				null,
				0,
				1,
				XmlJavaTypeAdapter.class,
				false, false, true, false, false, true, false, true);
		// value is the only required attribute: lower bound 1, no default, not unsettable.
		initEAttribute(
				getXmlJavaTypeAdapter_Value(),
				theXMLTypePackage.getAnySimpleType(),
				"value",
				null,
				1,
				1,
				XmlJavaTypeAdapter.class,
				false, false, true, false, false, true, false, true);

		initEClass(
				xmlRootElementClass,
				XmlRootElement.class,
				"XmlRootElement", false,
				false, true);
		initEAttribute(
				getXmlRootElement_Name(),
				theXMLTypePackage.getAnySimpleType(),
				"name",
				"##default",
				0,
				1,
				XmlRootElement.class,
				false, false, true, true, false, true, false, true);
		initEAttribute(
				getXmlRootElement_Namespace(),
				theXMLTypePackage.getAnySimpleType(),
				"namespace",
				"##default",
				0,
				1,
				XmlRootElement.class,
				false, false, true, true, false, true, false, true);

		initEClass(
				xmlTransientClass,
				XmlTransient.class,
				"XmlTransient", false, false, true);

		initEClass(
				xmlTypeClass,
				XmlType.class,
				"XmlType", false, false, true);
		initEAttribute(
				getXmlType_FactoryClass(),
				theXMLTypePackage.getAnySimpleType(),
				"factoryClass",
				null,
				0,
				1,
				XmlType.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(
				getXmlType_FactoryMethod(),
				theXMLTypePackage.getAnySimpleType(),
				"factoryMethod",
				"",
				0,
				1,
				XmlType.class,
				false, false, true, true, false, true, false, true);
		initEAttribute(
				getXmlType_Name(),
				theXMLTypePackage.getAnySimpleType(),
				"name",
				"##default",
				0,
				1,
				XmlType.class,
				false, false, true, true, false, true, false, true);
		initEAttribute(
				getXmlType_Namespace(),
				theXMLTypePackage.getAnySimpleType(),
				"namespace",
				"##default",
				0,
				1,
				XmlType.class,
				false, false, true, true, false, true, false, true);
		initEAttribute(
				getXmlType_PropOrder(),
				theXMLTypePackage.getAnySimpleType(),
				"propOrder",
				"",
				0,
				1,
				XmlType.class,
				false, false, true, true, false, true, false, true);
		
		// namespaceURI defaults to ##default. Both XmlNs attributes are unsettable and
		// single-valued.
		initEClass(xmlNsClass, XmlNs.class, "XmlNs", false, false, true);

		initEAttribute(getXmlNs_NamespaceURI(), theXMLTypePackage.getAnySimpleType(), "namespaceURI", "##default", 0, 1, XmlNs.class, false, false, true, true, false, true, false, true);
		initEAttribute(getXmlNs_Prefix(), theXMLTypePackage.getAnySimpleType(), "prefix", "", 0, 1, XmlNs.class, false, false, true, true, false, true, false, true);

		initEClass(xmlSchemaClass, XmlSchema.class, "XmlSchema", false, false, true);

		// Both form-default attributes are typed by the XmlNsForm enum (classifier 14), are
		// single-valued, and, unlike the other name-like attributes, are not unsettable.
		initEAttribute(getXmlSchema_AttributeFormDefault(), this.getXmlNsForm(), "attributeFormDefault", "XmlNsForm.UNSET", 0, 1, XmlSchema.class, false, false, true, false, false, true, false, true);
		initEAttribute(getXmlSchema_ElementFormDefault(), this.getXmlNsForm(), "elementFormDefault", "XmlNsForm.UNSET", 0, 1, XmlSchema.class, false, false, true, false, false, true, false, true);
		// location defaults to ##generate and is unsettable, like the namespace attribute after
		// it.
		initEAttribute(getXmlSchema_Location(), theXMLTypePackage.getAnySimpleType(), "location", "##generate", 0, 1, XmlSchema.class, false, false, true, true, false, true, false, true);
		initEAttribute(getXmlSchema_Namespace(), theXMLTypePackage.getAnySimpleType(), "namespace", "\"\"", 0, 1, XmlSchema.class, false, false, true, true, false, true, false, true);

		// Unbounded containment of XmlNs objects owned by XmlSchema. Unlike the document-root
		// references it is neither transient, volatile nor derived, so its values are stored and
		// serialized with the schema object.
		initEReference(getXmlSchema_Xmlns(), this.getXmlNs(), null, "xmlns", null, 0, -1, XmlSchema.class, false, false, true, true, false, false, true, false, true);
		
		// Literals are appended in the order PROPERTY, FIELD, PUBLICMEMBER, NONE. The NONE default
		// given to XmlAccessorType's value names the last of them.
		initEEnum(
				valueTypeEnum,
				ValueType.class,
				"ValueType");
		addEEnumLiteral(valueTypeEnum, ValueType.PROPERTY);
		addEEnumLiteral(valueTypeEnum, ValueType.FIELD);
		addEEnumLiteral(valueTypeEnum, ValueType.PUBLICMEMBER);
		addEEnumLiteral(valueTypeEnum, ValueType.NONE);

		// XmlNsForm receives the literals UNQUALIFIED, QUALIFIED, UNSET and NONE, in that order.
		initEEnum(xmlNsFormEnum, XmlNsForm.class, "XmlNsForm");
		addEEnumLiteral(xmlNsFormEnum, XmlNsForm.UNQUALIFIED);
		addEEnumLiteral(xmlNsFormEnum, XmlNsForm.QUALIFIED);
		addEEnumLiteral(xmlNsFormEnum, XmlNsForm.UNSET);
		addEEnumLiteral(xmlNsFormEnum, XmlNsForm.NONE);
		
		// Serializable, generated data type whose instance class is the same ValueType class as
		// the enum.
		initEDataType(valueTypeObjectDataType, ValueType.class,
				"ValueTypeObject", true, true);

		// Create resource
		createResource("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Attaches ExtendedMetaData annotations that map each classifier and feature to its XML name
	 * and kind. Each string array is read as alternating key/value pairs. It runs last in
	 * initializePackageContents, after every feature has been created and typed, because it
	 * reaches features through the positional getters.
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// The document root has an empty XML name and kind mixed, and its mixed attribute is the
		// element wildcard. This is the ExtendedMetaData form for a root whose features stand for
		// top-level elements.
		addAnnotation(documentRootClass, source, new String[] { "name", "",
				"kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind",
				"elementWildcard", "name", ":mixed" });
		// The names xmlns:prefix and xsi:schemaLocation tie the two map references to the
		// namespace declarations and the schema-location attribute on the root element.
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] {
				"kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] {
				"kind", "attribute", "name", "xsi:schemaLocation" });
		// Each element reference is bound to an element of the same name. ##targetNamespace
		// resolves to this package's namespace URI.
		addAnnotation(getDocumentRoot_XmlAccessorType(), source, new String[] {
				"kind", "element", "name", "XmlAccessorType", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_XmlAttribute(), source, new String[] {
				"kind", "element", "name", "XmlAttribute", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_XmlElement(), source, new String[] {
				"kind", "element", "name", "XmlElement", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_XmlElementWrapper(), source, new String[] {
				"kind", "element", "name", "XmlElementWrapper", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_XmlID(), source, new String[] { "kind",
				"element", "name", "XmlID", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_XmlIDREF(), source, new String[] {
				"kind", "element", "name", "XmlIDREF", "namespace",
				"##targetNamespace" });
		// XmlJavaTypeAdapter is the exception: its element, and its class further down, live in a
		// separate adapters namespace instead of the target namespace.
		addAnnotation(getDocumentRoot_XmlJavaTypeAdapter(), source, new String[] {
				"kind", "element", "name", "XmlJavaTypeAdapter", "namespace",
				"http://annox.dev.java.net/javax.xml.bind.annotation.adapters" });
		addAnnotation(getDocumentRoot_XmlRootElement(), source, new String[] {
				"kind", "element", "name", "XmlRootElement", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_XmlTransient(), source, new String[] {
				"kind", "element", "name", "XmlTransient", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_XmlType(), source, new String[] { "kind",
				"element", "name", "XmlType", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_XmlSchema(), source, new String[] { "kind",
				"element", "name", "XmlSchema", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_XmlNs(), source, new String[] { "kind",
				"element", "name", "XmlNs", "namespace",
				"##targetNamespace" });
		// The enum and its object data type get XML type names, and the data type names the enum's
		// type as its baseType.
		addAnnotation(valueTypeEnum, source, new String[] { "name",
				"value_._type" });
		addAnnotation(valueTypeObjectDataType, source, new String[] { "name",
				"value_._type:Object", "baseType", "value_._type" });
		// Each annotation class is of kind empty, meaning no element content. Each of its features
		// is an XML attribute named after the feature.
		addAnnotation(xmlAccessorTypeClass, source, new String[] { "name",
				"XmlAccessorType", "kind", "empty" });
		addAnnotation(getXmlAccessorType_Value(), source, new String[] {
				"kind", "attribute", "name", "value" });
		addAnnotation(xmlAttributeClass, source, new String[] { "name",
				"XmlAttribute", "kind", "empty" });
		addAnnotation(getXmlAttribute_Name(), source, new String[] { "kind",
				"attribute", "name", "name" });
		addAnnotation(getXmlAttribute_Namespace(), source, new String[] {
				"kind", "attribute", "name", "namespace" });
		addAnnotation(getXmlAttribute_Required(), source, new String[] { "kind",
				"attribute", "name", "required" });
		addAnnotation(xmlElementClass, source, new String[] { "name",
				"XmlElement", "kind", "empty" });
		addAnnotation(getXmlElement_DefaultValue(), source, new String[] {
				"kind", "attribute", "name", "defaultValue" });
		addAnnotation(getXmlElement_Name(), source, new String[] { "kind",
				"attribute", "name", "name" });
		addAnnotation(getXmlElement_Namespace(), source, new String[] { "kind",
				"attribute", "name", "namespace" });
		addAnnotation(getXmlElement_Nillable(), source, new String[] { "kind",
				"attribute", "name", "nillable" });
		addAnnotation(getXmlElement_Required(), source, new String[] { "kind",
				"attribute", "name", "required" });
		addAnnotation(getXmlElement_Type(), source, new String[] { "kind",
				"attribute", "name", "type" });
		addAnnotation(xmlElementWrapperClass, source, new String[] { "name",
				"XmlElementWrapper", "kind", "empty" });
		addAnnotation(getXmlElementWrapper_Name(), source, new String[] { "kind",
				"attribute", "name", "name" });
		addAnnotation(getXmlElementWrapper_Namespace(), source, new String[] {
				"kind", "attribute", "name", "namespace" });
		addAnnotation(getXmlElementWrapper_Nillable(), source, new String[] {
				"kind", "attribute", "name", "nillable" });
		addAnnotation(getXmlElementWrapper_Required(), source, new String[] {
				"kind", "attribute", "name", "required" });
		addAnnotation(xmlIDClass, source, new String[] { "name", "XmlID",
				"kind", "empty" });
		addAnnotation(xmlIDREFClass, source, new String[] { "name", "XmlIDREF",
				"kind", "empty" });
		addAnnotation(
				xmlJavaTypeAdapterClass,
				source,
				new String[] {
						"name",
						"XmlJavaTypeAdapter",
						"kind",
						"empty",
						"namespace",
						"http://annox.dev.java.net/javax.xml.bind.annotation.adapters" });
		addAnnotation(getXmlJavaTypeAdapter_Type(), source, new String[] {
				"kind", "attribute", "name", "type" });
		addAnnotation(getXmlJavaTypeAdapter_Value(), source, new String[] {
				"kind", "attribute", "name", "value" });
		addAnnotation(xmlRootElementClass, source, new String[] { "name",
				"XmlRootElement", "kind", "empty" });
		addAnnotation(getXmlRootElement_Name(), source, new String[] { "kind",
				"attribute", "name", "name" });
		addAnnotation(getXmlRootElement_Namespace(), source, new String[] {
				"kind", "attribute", "name", "namespace" });
		addAnnotation(xmlTransientClass, source, new String[] { "name",
				"XmlTransient", "kind", "empty" });
		addAnnotation(xmlTypeClass, source, new String[] { "name", "XmlType",
				"kind", "empty" });
		addAnnotation(getXmlType_FactoryClass(), source, new String[] { "kind",
				"attribute", "name", "factoryClass" });
		addAnnotation(getXmlType_FactoryMethod(), source, new String[] { "kind",
				"attribute", "name", "factoryMethod" });
		addAnnotation(getXmlType_Name(), source, new String[] { "kind",
				"attribute", "name", "name" });
		addAnnotation(getXmlType_Namespace(), source, new String[] { "kind",
				"attribute", "name", "namespace" });
		addAnnotation(getXmlType_PropOrder(), source, new String[] { "kind",
				"attribute", "name", "propOrder" });
		
		addAnnotation(xmlNsClass, source, new String[] { "name", "XmlNs",
				"kind", "empty" });
		addAnnotation(getXmlNs_NamespaceURI(), source, new String[] { "kind",
				"attribute", "name", "namespaceURI" });
		addAnnotation(getXmlNs_Prefix(), source, new String[] { "kind",
				"attribute", "name", "prefix" });
		
		// XmlNsForm gets its XML type name here, and XmlSchema and its four attributes follow the
		// same empty-class, attribute-feature pattern as the other annotation classes.
		addAnnotation(xmlNsFormEnum, source, new String[] { "name",
		"xmlns_._form" });

		addAnnotation(xmlSchemaClass, source, new String[] { "name", "XmlSchema",
		"kind", "empty" });
		addAnnotation(getXmlSchema_AttributeFormDefault(), source, new String[] { "kind",
		"attribute", "name", "attributeFormDefault" });
		addAnnotation(getXmlSchema_ElementFormDefault(), source, new String[] { "kind",
		"attribute", "name", "elementFormDefault" });
		addAnnotation(getXmlSchema_Location(), source, new String[] { "kind",
		"attribute", "name", "location" });
		addAnnotation(getXmlSchema_Namespace(), source, new String[] { "kind",
		"attribute", "name", "namespace" });
	}

} // AnnoxjaxbPackageImpl
