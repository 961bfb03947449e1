/*
 * Builds the EMF metamodel for a set of JAXB-style annotation types once per class loader, and
 * publishes it in the global EPackage registry under one fixed namespace URI. The static init
 * method sets the order of work. It creates or reuses the instance, then calls
 * createPackageContents to allocate the classes, enums and data type with their features at fixed
 * positions. It then calls initializePackageContents to give them names, types, bounds, defaults
 * and flags, and to attach the ExtendedMetaData annotations that map them to XML, before freezing
 * and registering the package. The getters read those objects back, features by list index, so
 * they depend on the allocation order.
 */
package com.tibco.bw.java.model.jaxb.annox.annoxjaxb.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxjaxb.AnnoxjaxbFactory;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxb.DocumentRoot;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlIDREF;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlNsForm;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class AnnoxjaxbPackageImpl extends EPackageImpl implements AnnoxjaxbPackage
{
  /**
   * Classifier 0, the document root. It holds the mixed feature map, the two prefix and
   * schema-location maps, and one reference per top-level annotation element, for 15 features in
   * all at indexes 0 to 14.
   */
  private EClass documentRootEClass = null;

  /**
   * Null until createPackageContents runs, as are all the classifier fields below. Feature getters
   * that index into a null field would throw NullPointerException if called before init has built
   * the package.
   */
  private EClass xmlAccessorTypeEClass = null;

  private EClass xmlAttributeEClass = null;

  private EClass xmlElementEClass = null;

  private EClass xmlElementWrapperEClass = null;

  /**
   * This class, the IDREF class and the transient class are created with no features, so none of
   * the three has feature getters.
   */
  private EClass xmlIDEClass = null;

  private EClass xmlIDREFEClass = null;

  private EClass xmlJavaTypeAdapterEClass = null;

  private EClass xmlRootElementEClass = null;

  private EClass xmlTransientEClass = null;

  private EClass xmlTypeEClass = null;

  private EClass xmlNsEClass = null;

  /**
   * Classifier 12. It is the only class besides the document root with a reference feature: a
   * containment list of XmlNs objects at index 4.
   */
  private EClass xmlSchemaEClass = null;

  /**
   * The two enums take classifier IDs 13 and 14, right after the 13 classes (0 to 12). The data
   * type is 15, so the IDs run contiguously from 0 to 15.
   */
  private EEnum valueTypeEEnum = null;

  private EEnum xmlNsFormEEnum = null;

  /**
   * A data type bound to the same Java enum class as valueTypeEEnum. Its metadata names it as an
   * Object variant whose baseType is the enum's XML name.
   */
  private EDataType valueTypeObjectEDataType = null;

  /**
   * Creates an instance of the model <b>Package</b> for the package namespace URI.
   * <p>Note: the correct way to create the package is via the static
   * factory method {@link #init init()}, which also performs
   * initialization of the package, or returns the registered package,
   * if one already exists.
   * @see org.eclipse.emf.ecore.EPackage.Registry
   * @see #init()
   */
  private AnnoxjaxbPackageImpl()
  {
    // Hands the namespace URI and the factory to the superclass. The same URI literal is used for
    // the registry lookups and the put in init, and again in initializePackageContents, so all of
    // them must stay identical for the instance to be found under its key.
    super("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw", AnnoxjaxbFactory.eINSTANCE);
  }

  /**
   * Static and shared by every caller in the class loader. Nothing in the shown code clears it, so
   * once set, init never repeats the build.
   */
  private static boolean isInitialized = false;

  /**
   * Returns the registered package, creating, initializing and registering it on the first call.
   * @see #createPackageContents()
   * @see #initializePackageContents()
   */
  public static AnnoxjaxbPackage init()
  {
    // After the first call, init only asks the registry. It returns whatever is registered under
    // the URI and does not look at this class's fields.
    if (isInitialized) return (AnnoxjaxbPackage)EPackage.Registry.INSTANCE.getEPackage("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw");

    // Obtain or create and register package
    AnnoxjaxbPackageImpl theAnnoxjaxbPackage = (AnnoxjaxbPackageImpl)(EPackage.Registry.INSTANCE.get("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw") instanceof AnnoxjaxbPackageImpl ? EPackage.Registry.INSTANCE.get("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw") : new AnnoxjaxbPackageImpl());

    // Set before the contents are built, so any call to init that re-enters while the package is
    // being built takes the early-return path instead of building a second instance. The steps
    // after this run in a fixed order. XMLTypePackage is loaded first because attributes below are
    // typed from it. Then the contents are allocated, initialized, frozen against further change
    // and finally put in the registry.
    isInitialized = true;

    // Initialize simple dependencies
    XMLTypePackage.eINSTANCE.eClass();

    // Create package meta-data objects
    theAnnoxjaxbPackage.createPackageContents();

    // Initialize created meta-data
    theAnnoxjaxbPackage.initializePackageContents();

    // Mark meta-data to indicate it can't be changed
    theAnnoxjaxbPackage.freeze();

  
    // Update the registry and return the package
    EPackage.Registry.INSTANCE.put("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw", theAnnoxjaxbPackage);
    // The returned object is the one just stored in the registry. Later calls that take the early
    // return get this same instance, as long as the registry entry is not replaced.
    return theAnnoxjaxbPackage;
  }

  public EClass getDocumentRoot()
  {
    // Returns the field filled by createEClass(0); it is null if createPackageContents has not
    // run.
    return documentRootEClass;
  }

  public EAttribute getDocumentRoot_Mixed()
  {
    // Feature getters cast by position. Index 0 here is the attribute created first for this class
    // in createPackageContents. If that creation order changes, the cast fails with
    // ClassCastException or the wrong feature is returned.
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
  }

  public EReference getDocumentRoot_XMLNSPrefixMap()
  {
    // Indexes 1 and 2 are the references created right after the mixed attribute.
    // initializePackageContents types them as string-to-string map entries.
    return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
  }

  public EReference getDocumentRoot_XSISchemaLocation()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
  }

  public EReference getDocumentRoot_XmlAccessorType()
  {
    // Indexes 3 to 14 each point at one annotation class, in the order the references were created
    // in createPackageContents.
    return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
  }

  public EReference getDocumentRoot_XmlAttribute()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(4);
  }

  public EReference getDocumentRoot_XmlElement()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(5);
  }

  public EReference getDocumentRoot_XmlElementWrapper()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(6);
  }

  public EReference getDocumentRoot_XmlID()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(7);
  }

  public EReference getDocumentRoot_XmlIDREF()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(8);
  }

  public EReference getDocumentRoot_XmlJavaTypeAdapter()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(9);
  }

  public EReference getDocumentRoot_XmlRootElement()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(10);
  }

  public EReference getDocumentRoot_XmlTransient()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(11);
  }

  public EReference getDocumentRoot_XmlType()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(12);
  }

  public EReference getDocumentRoot_XmlSchema()
  {
    // Index 13 is the schema reference and 14 the ns reference. That order is the reverse of the
    // classifier IDs, where ns is 11 and schema is 12, so the two numberings cannot be derived
    // from each other.
    return (EReference)documentRootEClass.getEStructuralFeatures().get(13);
  }

  public EReference getDocumentRoot_XmlNs()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(14);
  }

  public EClass getXmlAccessorType()
  {
    return xmlAccessorTypeEClass;
  }

  public EAttribute getXmlAccessorType_Value()
  {
    // The single attribute of the accessor-type class. It is typed by the ValueType enum and
    // defaults to the literal NONE.
    return (EAttribute)xmlAccessorTypeEClass.getEStructuralFeatures().get(0);
  }

  public EClass getXmlAttribute()
  {
    return xmlAttributeEClass;
  }

  public EAttribute getXmlAttribute_Name()
  {
    // Name, namespace and required sit at indexes 0, 1 and 2, matching the three createEAttribute
    // calls for this class.
    return (EAttribute)xmlAttributeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getXmlAttribute_Namespace()
  {
    return (EAttribute)xmlAttributeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getXmlAttribute_Required()
  {
    return (EAttribute)xmlAttributeEClass.getEStructuralFeatures().get(2);
  }

  public EClass getXmlElement()
  {
    return xmlElementEClass;
  }

  public EAttribute getXmlElement_DefaultValue()
  {
    // Six attributes sit at indexes 0 to 5: defaultValue, name, namespace, nillable, required and
    // type. Only defaultValue and type have no default literal and are not unsettable.
    return (EAttribute)xmlElementEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getXmlElement_Name()
  {
    return (EAttribute)xmlElementEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getXmlElement_Namespace()
  {
    return (EAttribute)xmlElementEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getXmlElement_Nillable()
  {
    return (EAttribute)xmlElementEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getXmlElement_Required()
  {
    return (EAttribute)xmlElementEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getXmlElement_Type()
  {
    // Index 5 is the last attribute created for this class; adding a feature after it would not
    // shift the indexes above.
    return (EAttribute)xmlElementEClass.getEStructuralFeatures().get(5);
  }

  public EClass getXmlElementWrapper()
  {
    return xmlElementWrapperEClass;
  }

  public EAttribute getXmlElementWrapper_Name()
  {
    // Four attributes: name, namespace, nillable and required at indexes 0 to 3, the same set as
    // the element class minus defaultValue and type.
    return (EAttribute)xmlElementWrapperEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getXmlElementWrapper_Namespace()
  {
    return (EAttribute)xmlElementWrapperEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getXmlElementWrapper_Nillable()
  {
    return (EAttribute)xmlElementWrapperEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getXmlElementWrapper_Required()
  {
    return (EAttribute)xmlElementWrapperEClass.getEStructuralFeatures().get(3);
  }

  public EClass getXmlID()
  {
    // createPackageContents gives this class no features, so only the class itself can be fetched.
    return xmlIDEClass;
  }

  public EClass getXmlIDREF()
  {
    // Like the ID class, this one has no features of its own.
    return xmlIDREFEClass;
  }

  public EClass getXmlJavaTypeAdapter()
  {
    return xmlJavaTypeAdapterEClass;
  }

  public EAttribute getXmlJavaTypeAdapter_Type()
  {
    // Index 0, type, is optional and has no default.
    return (EAttribute)xmlJavaTypeAdapterEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getXmlJavaTypeAdapter_Value()
  {
    // Index 1, value, is the only attribute in the package with lower bound 1, which makes it
    // mandatory in the model.
    return (EAttribute)xmlJavaTypeAdapterEClass.getEStructuralFeatures().get(1);
  }

  public EClass getXmlRootElement()
  {
    return xmlRootElementEClass;
  }

  public EAttribute getXmlRootElement_Name()
  {
    // Name and namespace at indexes 0 and 1, both defaulting to the literal ##default.
    return (EAttribute)xmlRootElementEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getXmlRootElement_Namespace()
  {
    return (EAttribute)xmlRootElementEClass.getEStructuralFeatures().get(1);
  }

  public EClass getXmlTransient()
  {
    // Another class with no features; it exists only as a classifier and as an empty XML element.
    return xmlTransientEClass;
  }

  public EClass getXmlType()
  {
    return xmlTypeEClass;
  }

  public EAttribute getXmlType_FactoryClass()
  {
    // Five attributes sit at indexes 0 to 4: factoryClass, factoryMethod, name, namespace and
    // propOrder. Of these, only factoryClass has no default and is not unsettable.
    return (EAttribute)xmlTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getXmlType_FactoryMethod()
  {
    return (EAttribute)xmlTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getXmlType_Name()
  {
    return (EAttribute)xmlTypeEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getXmlType_Namespace()
  {
    return (EAttribute)xmlTypeEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getXmlType_PropOrder()
  {
    return (EAttribute)xmlTypeEClass.getEStructuralFeatures().get(4);
  }

  public EClass getXmlNs()
  {
    return xmlNsEClass;
  }

  public EAttribute getXmlNs_NamespaceURI()
  {
    // NamespaceURI is at index 0 and prefix at index 1.
    return (EAttribute)xmlNsEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getXmlNs_Prefix()
  {
    return (EAttribute)xmlNsEClass.getEStructuralFeatures().get(1);
  }

  public EClass getXmlSchema()
  {
    return xmlSchemaEClass;
  }

  public EAttribute getXmlSchema_AttributeFormDefault()
  {
    // AttributeFormDefault and elementFormDefault, at indexes 0 and 1, are typed by the XmlNsForm
    // enum. Unlike the other defaulted attributes in the package, they are not unsettable.
    return (EAttribute)xmlSchemaEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getXmlSchema_ElementFormDefault()
  {
    return (EAttribute)xmlSchemaEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getXmlSchema_Location()
  {
    return (EAttribute)xmlSchemaEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getXmlSchema_Namespace()
  {
    return (EAttribute)xmlSchemaEClass.getEStructuralFeatures().get(3);
  }

  public EReference getXmlSchema_Xmlns()
  {
    // Index 4 is a reference, not an attribute, so its cast differs from its neighbours. It is the
    // containment list of XmlNs entries.
    return (EReference)xmlSchemaEClass.getEStructuralFeatures().get(4);
  }

  public EEnum getValueType()
  {
    // Returns the enum created with ID 13; its literals are added in initializePackageContents.
    return valueTypeEEnum;
  }

  public EEnum getXmlNsForm()
  {
    // Returns the enum created with ID 14.
    return xmlNsFormEEnum;
  }

  public EDataType getValueTypeObject()
  {
    // Returns the data type created with ID 15.
    return valueTypeObjectEDataType;
  }

  public AnnoxjaxbFactory getAnnoxjaxbFactory()
  {
    // Returns the factory handed to the constructor, cast to the generated factory type.
    return (AnnoxjaxbFactory)getEFactoryInstance();
  }

  /**
   * Guards createPackageContents, so a second call does nothing and leaves in place the
   * classifiers that getters already hand out.
   */
  private boolean isContentsCreated = false;

  public void createPackageContents()
  {
    if (isContentsCreated) return;
    // Set before any object is created, so a call that re-enters during allocation returns at
    // once.
    isContentsCreated = true;

    // Create classes and their features
    documentRootEClass = createEClass(0);
    // The numbers passed are IDs. createEClass(0) makes classifier 0, and createEAttribute or
    // createEReference with n adds feature n to that class. The getters read features back at the
    // same n, so the kind created at each index must match the getter's cast. For example, index 0
    // is an attribute and indexes 1 to 14 are references.
    createEAttribute(documentRootEClass, 0);
    createEReference(documentRootEClass, 1);
    createEReference(documentRootEClass, 2);
    createEReference(documentRootEClass, 3);
    createEReference(documentRootEClass, 4);
    createEReference(documentRootEClass, 5);
    createEReference(documentRootEClass, 6);
    createEReference(documentRootEClass, 7);
    createEReference(documentRootEClass, 8);
    createEReference(documentRootEClass, 9);
    createEReference(documentRootEClass, 10);
    createEReference(documentRootEClass, 11);
    createEReference(documentRootEClass, 12);
    createEReference(documentRootEClass, 13);
    createEReference(documentRootEClass, 14);

    // Classifier 1 has a single attribute at index 0.
    xmlAccessorTypeEClass = createEClass(1);
    createEAttribute(xmlAccessorTypeEClass, 0);

    // Classifier 2 has three attributes.
    xmlAttributeEClass = createEClass(2);
    createEAttribute(xmlAttributeEClass, 0);
    createEAttribute(xmlAttributeEClass, 1);
    createEAttribute(xmlAttributeEClass, 2);

    // Classifier 3 has six attributes, the most of any class.
    xmlElementEClass = createEClass(3);
    createEAttribute(xmlElementEClass, 0);
    createEAttribute(xmlElementEClass, 1);
    createEAttribute(xmlElementEClass, 2);
    createEAttribute(xmlElementEClass, 3);
    createEAttribute(xmlElementEClass, 4);
    createEAttribute(xmlElementEClass, 5);

    // Classifier 4 has four attributes.
    xmlElementWrapperEClass = createEClass(4);
    createEAttribute(xmlElementWrapperEClass, 0);
    createEAttribute(xmlElementWrapperEClass, 1);
    createEAttribute(xmlElementWrapperEClass, 2);
    createEAttribute(xmlElementWrapperEClass, 3);

    // Classifiers 5 and 6 get no features.
    xmlIDEClass = createEClass(5);

    xmlIDREFEClass = createEClass(6);

    // Classifier 7 has two attributes: type at 0 and value at 1.
    xmlJavaTypeAdapterEClass = createEClass(7);
    createEAttribute(xmlJavaTypeAdapterEClass, 0);
    createEAttribute(xmlJavaTypeAdapterEClass, 1);

    // Classifier 8 has two attributes.
    xmlRootElementEClass = createEClass(8);
    createEAttribute(xmlRootElementEClass, 0);
    createEAttribute(xmlRootElementEClass, 1);

    // Classifier 9 gets no features.
    xmlTransientEClass = createEClass(9);

    // Classifier 10 has five attributes.
    xmlTypeEClass = createEClass(10);
    createEAttribute(xmlTypeEClass, 0);
    createEAttribute(xmlTypeEClass, 1);
    createEAttribute(xmlTypeEClass, 2);
    createEAttribute(xmlTypeEClass, 3);
    createEAttribute(xmlTypeEClass, 4);

    // Classifier 11 has two attributes; it is also the target type of the schema class's
    // reference.
    xmlNsEClass = createEClass(11);
    createEAttribute(xmlNsEClass, 0);
    createEAttribute(xmlNsEClass, 1);

    // Classifier 12 has four attributes followed by one reference, so the reference is at index 4.
    xmlSchemaEClass = createEClass(12);
    createEAttribute(xmlSchemaEClass, 0);
    createEAttribute(xmlSchemaEClass, 1);
    createEAttribute(xmlSchemaEClass, 2);
    createEAttribute(xmlSchemaEClass, 3);
    // The only reference created outside the document root.
    createEReference(xmlSchemaEClass, 4);

    // Create enums
    valueTypeEEnum = createEEnum(13);
    // The enums come after all classes, so their IDs (13, 14) do not collide with class IDs.
    xmlNsFormEEnum = createEEnum(14);

    // Create data types
    valueTypeObjectEDataType = createEDataType(15);
  }

  /**
   * Guards initializePackageContents against running twice, which would re-run the init calls and
   * add the enum literals and annotations again.
   */
  private boolean isContentsInitialized = false;

  public void initializePackageContents()
  {
    // Must run after createPackageContents. Every call below works on fields and getters that are
    // null or index out of range before allocation.
    if (isContentsInitialized) return;
    isContentsInitialized = true;

    // Initialize package
    setName("annoxjaxb");
    // Sets the namespace prefix used when serializing. The URI on the next line repeats the
    // literal used for registration.
    setNsPrefix("jaxb");
    setNsURI("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw");

    // Obtain other dependent packages
    XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

    // Initialize classes and features; add operations and parameters
    initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Mixed is an unbounded (-1) list of EFeatureMapEntry values and is non-unique, so equal
    // entries may repeat. It is the only document-root feature that is not transient.
    initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The prefix map and schema-location map are containment lists of string-to-string entries.
    // They are flagged transient but not volatile, so they keep their own storage but are not
    // saved as features.
    initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Each annotation-element reference has upper bound -2, EMF's unspecified multiplicity, and is
    // transient, volatile and derived. It holds no field of its own, and its value comes from
    // accessor code in the instance class rather than from stored state.
    initEReference(getDocumentRoot_XmlAccessorType(), this.getXmlAccessorType(), null, "xmlAccessorType", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_XmlAttribute(), this.getXmlAttribute(), null, "xmlAttribute", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_XmlElement(), this.getXmlElement(), null, "xmlElement", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_XmlElementWrapper(), this.getXmlElementWrapper(), null, "xmlElementWrapper", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_XmlID(), this.getXmlID(), null, "xmlID", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_XmlIDREF(), this.getXmlIDREF(), null, "xmlIDREF", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_XmlJavaTypeAdapter(), this.getXmlJavaTypeAdapter(), null, "xmlJavaTypeAdapter", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_XmlRootElement(), this.getXmlRootElement(), null, "xmlRootElement", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_XmlTransient(), this.getXmlTransient(), null, "xmlTransient", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_XmlType(), this.getXmlType(), null, "xmlType", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_XmlSchema(), this.getXmlSchema(), null, "xmlSchema", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_XmlNs(), this.getXmlNs(), null, "xmlNs", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

    // Each annotation class is bound to its generated Java interface, not abstract and not an
    // interface itself.
    initEClass(xmlAccessorTypeEClass, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlAccessorType.class, "XmlAccessorType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // NONE is a literal name from the ValueType enum, whose literals are added further down in
    // this method. The attribute is unsettable, so an unset value and an explicit NONE are
    // different states.
    initEAttribute(getXmlAccessorType_Value(), this.getValueType(), "value", "NONE", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlAccessorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(xmlAttributeEClass, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlAttribute.class, "XmlAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Name and namespace attributes are typed by XMLTypePackage's anySimpleType rather than a Java
    // string type. Most of them in the package default to the literal ##default.
    initEAttribute(getXmlAttribute_Name(), theXMLTypePackage.getAnySimpleType(), "name", "##default", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getXmlAttribute_Namespace(), theXMLTypePackage.getAnySimpleType(), "namespace", "##default", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Boolean flags default to false and are unsettable, so an unset flag and an explicit false
    // stay distinguishable.
    initEAttribute(getXmlAttribute_Required(), theXMLTypePackage.getBoolean(), "required", "false", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(xmlElementEClass, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElement.class, "XmlElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // DefaultValue has no default literal and is not unsettable, so its absence shows only as a
    // null value.
    initEAttribute(getXmlElement_DefaultValue(), theXMLTypePackage.getAnySimpleType(), "defaultValue", null, 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getXmlElement_Name(), theXMLTypePackage.getAnySimpleType(), "name", "##default", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getXmlElement_Namespace(), theXMLTypePackage.getAnySimpleType(), "namespace", "##default", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getXmlElement_Nillable(), theXMLTypePackage.getBoolean(), "nillable", "false", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getXmlElement_Required(), theXMLTypePackage.getBoolean(), "required", "false", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Type, like defaultValue, has no default literal and is not unsettable.
    initEAttribute(getXmlElement_Type(), theXMLTypePackage.getAnySimpleType(), "type", null, 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(xmlElementWrapperEClass, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElementWrapper.class, "XmlElementWrapper", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getXmlElementWrapper_Name(), theXMLTypePackage.getAnySimpleType(), "name", "##default", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElementWrapper.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getXmlElementWrapper_Namespace(), theXMLTypePackage.getAnySimpleType(), "namespace", "##default", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElementWrapper.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getXmlElementWrapper_Nillable(), theXMLTypePackage.getBoolean(), "nillable", "false", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElementWrapper.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getXmlElementWrapper_Required(), theXMLTypePackage.getBoolean(), "required", "false", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlElementWrapper.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Defines the class only. It has no attributes; its XML form comes solely from its
    // ExtendedMetaData kind.
    initEClass(xmlIDEClass, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlID.class, "XmlID", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(xmlIDREFEClass, XmlIDREF.class, "XmlIDREF", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(xmlJavaTypeAdapterEClass, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlJavaTypeAdapter.class, "XmlJavaTypeAdapter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getXmlJavaTypeAdapter_Type(), theXMLTypePackage.getAnySimpleType(), "type", null, 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlJavaTypeAdapter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Lower bound 1 makes value required, while type at index 0 stays optional with bounds 0 to 1.
    initEAttribute(getXmlJavaTypeAdapter_Value(), theXMLTypePackage.getAnySimpleType(), "value", null, 1, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlJavaTypeAdapter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(xmlRootElementEClass, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlRootElement.class, "XmlRootElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getXmlRootElement_Name(), theXMLTypePackage.getAnySimpleType(), "name", "##default", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlRootElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getXmlRootElement_Namespace(), theXMLTypePackage.getAnySimpleType(), "namespace", "##default", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlRootElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(xmlTransientEClass, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlTransient.class, "XmlTransient", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(xmlTypeEClass, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlType.class, "XmlType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getXmlType_FactoryClass(), theXMLTypePackage.getAnySimpleType(), "factoryClass", null, 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // FactoryMethod and propOrder each have a default literal and are unsettable, unlike
    // factoryClass, which has neither.
    initEAttribute(getXmlType_FactoryMethod(), theXMLTypePackage.getAnySimpleType(), "factoryMethod", "", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getXmlType_Name(), theXMLTypePackage.getAnySimpleType(), "name", "##default", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getXmlType_Namespace(), theXMLTypePackage.getAnySimpleType(), "namespace", "##default", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getXmlType_PropOrder(), theXMLTypePackage.getAnySimpleType(), "propOrder", "", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(xmlNsEClass, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlNs.class, "XmlNs", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getXmlNs_NamespaceURI(), theXMLTypePackage.getAnySimpleType(), "namespaceURI", "##default", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlNs.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getXmlNs_Prefix(), theXMLTypePackage.getAnySimpleType(), "prefix", "", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlNs.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(xmlSchemaEClass, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlSchema.class, "XmlSchema", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Both form-default attributes are typed by the XmlNsForm enum with the default literal
    // XmlNsForm.UNSET, and both are not unsettable.
    initEAttribute(getXmlSchema_AttributeFormDefault(), this.getXmlNsForm(), "attributeFormDefault", "XmlNsForm.UNSET", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlSchema.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getXmlSchema_ElementFormDefault(), this.getXmlNsForm(), "elementFormDefault", "XmlNsForm.UNSET", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlSchema.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getXmlSchema_Location(), theXMLTypePackage.getAnySimpleType(), "location", "##generate", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlSchema.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The default literal here is a two-character string made of double quotes, not an empty
    // string.
    initEAttribute(getXmlSchema_Namespace(), theXMLTypePackage.getAnySimpleType(), "namespace", "\"\"", 0, 1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlSchema.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // A composite list with upper bound -1 that is not transient, so the XmlNs children are
    // contained in, and saved with, the schema object.
    initEReference(getXmlSchema_Xmlns(), this.getXmlNs(), null, "xmlns", null, 0, -1, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.XmlSchema.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Initialize enums and add enum literals
    initEEnum(valueTypeEEnum, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.ValueType.class, "ValueType");
    // The order of these calls sets each literal's position in the enum: PROPERTY, FIELD,
    // PUBLICMEMBER, NONE.
    addEEnumLiteral(valueTypeEEnum, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.ValueType.PROPERTY);
    addEEnumLiteral(valueTypeEEnum, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.ValueType.FIELD);
    addEEnumLiteral(valueTypeEEnum, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.ValueType.PUBLICMEMBER);
    addEEnumLiteral(valueTypeEEnum, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.ValueType.NONE);

    initEEnum(xmlNsFormEEnum, XmlNsForm.class, "XmlNsForm");
    // The literals are added in order UNQUALIFIED, QUALIFIED, UNSET, NONE. The schema's form
    // attributes name UNSET in their default literal.
    addEEnumLiteral(xmlNsFormEEnum, XmlNsForm.UNQUALIFIED);
    addEEnumLiteral(xmlNsFormEEnum, XmlNsForm.QUALIFIED);
    addEEnumLiteral(xmlNsFormEEnum, XmlNsForm.UNSET);
    addEEnumLiteral(xmlNsFormEEnum, XmlNsForm.NONE);

    // Initialize data types
    initEDataType(valueTypeObjectEDataType, com.tibco.bw.java.model.jaxb.annox.annoxjaxb.ValueType.class, "ValueTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);

    // Create resource
    createResource("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw");

    // Create annotations
    // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
    createExtendedMetaDataAnnotations();
  }

  /**
   * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
   */
  protected void createExtendedMetaDataAnnotations()
  {
    // Every annotation below uses this one source key, which EMF's ExtendedMetaData reads to map
    // model elements to XML names and kinds.
    String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
    // The document root gets an empty XML name and kind mixed, marking it as the holder of
    // top-level elements rather than a named XML type.
    addAnnotation
      (documentRootEClass, 
       source, 
       new String[] {
       "name", "",
       "kind", "mixed"
       });
    // Mixed is the element wildcard that stores top-level content, named in the ':mixed' form.
    addAnnotation
      (getDocumentRoot_Mixed(), 
       source, 
       new String[] {
       "kind", "elementWildcard",
       "name", ":mixed"
       });
    // The two maps are bound to the xmlns:prefix and xsi:schemaLocation attributes.
    addAnnotation
      (getDocumentRoot_XMLNSPrefixMap(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "xmlns:prefix"
       });
    addAnnotation
      (getDocumentRoot_XSISchemaLocation(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "xsi:schemaLocation"
       });
    // Each annotation-element reference maps to an XML element of the same name in the package's
    // target namespace.
    addAnnotation
      (getDocumentRoot_XmlAccessorType(), 
       source, 
       new String[] {
       "kind", "element",
       "name", "XmlAccessorType",
       "namespace", "##targetNamespace"
       });
    addAnnotation
      (getDocumentRoot_XmlAttribute(), 
       source, 
       new String[] {
       "kind", "element",
       "name", "XmlAttribute",
       "namespace", "##targetNamespace"
       });
    addAnnotation
      (getDocumentRoot_XmlElement(), 
       source, 
       new String[] {
       "kind", "element",
       "name", "XmlElement",
       "namespace", "##targetNamespace"
       });
    addAnnotation
      (getDocumentRoot_XmlElementWrapper(), 
       source, 
       new String[] {
       "kind", "element",
       "name", "XmlElementWrapper",
       "namespace", "##targetNamespace"
       });
    addAnnotation
      (getDocumentRoot_XmlID(), 
       source, 
       new String[] {
       "kind", "element",
       "name", "XmlID",
       "namespace", "##targetNamespace"
       });
    addAnnotation
      (getDocumentRoot_XmlIDREF(), 
       source, 
       new String[] {
       "kind", "element",
       "name", "XmlIDREF",
       "namespace", "##targetNamespace"
       });
    // This is the one document-root element outside the target namespace. It is placed in a
    // separate adapters namespace, and the adapter class annotation further down repeats that
    // namespace.
    addAnnotation
      (getDocumentRoot_XmlJavaTypeAdapter(), 
       source, 
       new String[] {
       "kind", "element",
       "name", "XmlJavaTypeAdapter",
       "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation.adapters"
       });
    addAnnotation
      (getDocumentRoot_XmlRootElement(), 
       source, 
       new String[] {
       "kind", "element",
       "name", "XmlRootElement",
       "namespace", "##targetNamespace"
       });
    addAnnotation
      (getDocumentRoot_XmlTransient(), 
       source, 
       new String[] {
       "kind", "element",
       "name", "XmlTransient",
       "namespace", "##targetNamespace"
       });
    addAnnotation
      (getDocumentRoot_XmlType(), 
       source, 
       new String[] {
       "kind", "element",
       "name", "XmlType",
       "namespace", "##targetNamespace"
       });
    addAnnotation
      (getDocumentRoot_XmlSchema(), 
       source, 
       new String[] {
       "kind", "element",
       "name", "XmlSchema",
       "namespace", "##targetNamespace"
       });
    addAnnotation
      (getDocumentRoot_XmlNs(), 
       source, 
       new String[] {
       "kind", "element",
       "name", "XmlNs",
       "namespace", "##targetNamespace"
       });
    // Gives the ValueType enum its XML type name. The data type annotation below names the same
    // string as its baseType, so the two must stay identical.
    addAnnotation
      (valueTypeEEnum, 
       source, 
       new String[] {
       "name", "value_._type"
       });
    // The name uses the ':Object' suffix, and baseType points at the enum's XML name, which ties
    // the object data type to the enum.
    addAnnotation
      (valueTypeObjectEDataType, 
       source, 
       new String[] {
       "name", "value_._type:Object",
       "baseType", "value_._type"
       });
    // Each annotation class gets kind empty: its XML element carries attributes only and no child
    // content.
    addAnnotation
      (xmlAccessorTypeEClass, 
       source, 
       new String[] {
       "name", "XmlAccessorType",
       "kind", "empty"
       });
    // Attribute features map to XML attributes named the same as the feature.
    addAnnotation
      (getXmlAccessorType_Value(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "value"
       });
    addAnnotation
      (xmlAttributeEClass, 
       source, 
       new String[] {
       "name", "XmlAttribute",
       "kind", "empty"
       });
    addAnnotation
      (getXmlAttribute_Name(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "name"
       });
    addAnnotation
      (getXmlAttribute_Namespace(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "namespace"
       });
    addAnnotation
      (getXmlAttribute_Required(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "required"
       });
    // The element class's six attributes are all mapped as XML attributes.
    addAnnotation
      (xmlElementEClass, 
       source, 
       new String[] {
       "name", "XmlElement",
       "kind", "empty"
       });
    addAnnotation
      (getXmlElement_DefaultValue(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "defaultValue"
       });
    addAnnotation
      (getXmlElement_Name(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "name"
       });
    addAnnotation
      (getXmlElement_Namespace(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "namespace"
       });
    addAnnotation
      (getXmlElement_Nillable(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "nillable"
       });
    addAnnotation
      (getXmlElement_Required(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "required"
       });
    addAnnotation
      (getXmlElement_Type(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "type"
       });
    addAnnotation
      (xmlElementWrapperEClass, 
       source, 
       new String[] {
       "name", "XmlElementWrapper",
       "kind", "empty"
       });
    addAnnotation
      (getXmlElementWrapper_Name(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "name"
       });
    addAnnotation
      (getXmlElementWrapper_Namespace(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "namespace"
       });
    addAnnotation
      (getXmlElementWrapper_Nillable(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "nillable"
       });
    addAnnotation
      (getXmlElementWrapper_Required(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "required"
       });
    // The three featureless classes still get a name and kind empty, so they appear as bare
    // elements.
    addAnnotation
      (xmlIDEClass, 
       source, 
       new String[] {
       "name", "XmlID",
       "kind", "empty"
       });
    addAnnotation
      (xmlIDREFEClass, 
       source, 
       new String[] {
       "name", "XmlIDREF",
       "kind", "empty"
       });
    // The only class annotation with an explicit namespace, matching the namespace of its
    // document-root element.
    addAnnotation
      (xmlJavaTypeAdapterEClass, 
       source, 
       new String[] {
       "name", "XmlJavaTypeAdapter",
       "kind", "empty",
       "namespace", "http://annox.dev.java.net/javax.xml.bind.annotation.adapters"
       });
    addAnnotation
      (getXmlJavaTypeAdapter_Type(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "type"
       });
    // Value, the required attribute, maps to an XML attribute like the optional ones; its lower
    // bound is enforced only by the model.
    addAnnotation
      (getXmlJavaTypeAdapter_Value(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "value"
       });
    addAnnotation
      (xmlRootElementEClass, 
       source, 
       new String[] {
       "name", "XmlRootElement",
       "kind", "empty"
       });
    addAnnotation
      (getXmlRootElement_Name(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "name"
       });
    addAnnotation
      (getXmlRootElement_Namespace(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "namespace"
       });
    addAnnotation
      (xmlTransientEClass, 
       source, 
       new String[] {
       "name", "XmlTransient",
       "kind", "empty"
       });
    // The type class's five attributes follow, each mapped to an XML attribute of its own name.
    addAnnotation
      (xmlTypeEClass, 
       source, 
       new String[] {
       "name", "XmlType",
       "kind", "empty"
       });
    addAnnotation
      (getXmlType_FactoryClass(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "factoryClass"
       });
    addAnnotation
      (getXmlType_FactoryMethod(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "factoryMethod"
       });
    addAnnotation
      (getXmlType_Name(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "name"
       });
    addAnnotation
      (getXmlType_Namespace(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "namespace"
       });
    addAnnotation
      (getXmlType_PropOrder(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "propOrder"
       });
    // The ns class and its two attributes are mapped the same way.
    addAnnotation
      (xmlNsEClass, 
       source, 
       new String[] {
       "name", "XmlNs",
       "kind", "empty"
       });
    addAnnotation
      (getXmlNs_NamespaceURI(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "namespaceURI"
       });
    addAnnotation
      (getXmlNs_Prefix(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "prefix"
       });
    // Gives the XmlNsForm enum its own XML type name, as is done for ValueType.
    addAnnotation
      (xmlNsFormEEnum, 
       source, 
       new String[] {
       "name", "xmlns_._form"
       });
    // The schema class maps only its four attributes; the xmlns reference has no ExtendedMetaData
    // entry of its own in this method.
    addAnnotation
      (xmlSchemaEClass, 
       source, 
       new String[] {
       "name", "XmlSchema",
       "kind", "empty"
       });
    addAnnotation
      (getXmlSchema_AttributeFormDefault(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "attributeFormDefault"
       });
    addAnnotation
      (getXmlSchema_ElementFormDefault(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "elementFormDefault"
       });
    addAnnotation
      (getXmlSchema_Location(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "location"
       });
    // The last mapping; the method adds nothing after the schema namespace attribute.
    addAnnotation
      (getXmlSchema_Namespace(), 
       source, 
       new String[] {
       "kind", "attribute",
       "name", "namespace"
       });
  }

} //AnnoxjaxbPackageImpl
