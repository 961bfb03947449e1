package com.tibco.bw.ejb.model.jaxb.annox.annox;

import com.tibco.bw.ejb.model.jaxb.annox.annox.impl.AnnoxPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface AnnoxPackage extends EPackage
{
  /**
 * The package name.
 */
String eNAME = "annox";

/**
 * The package namespace URI.
 */
String eNS_URI = "http://annox.dev.java.net";

/**
 * The package namespace name.
 */
String eNS_PREFIX = "annox";

/**
 * The singleton instance of the package.
 */
AnnoxPackage eINSTANCE = AnnoxPackageImpl.init();

/**
 * The meta object id for the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.PackageImpl <em>Package</em>}' class.
 */
int PACKAGE = 0;

/**
 * The feature id for the '<em><b>Xml Java Type Adapter</b></em>' containment reference.
 */
int PACKAGE__XML_JAVA_TYPE_ADAPTER = 0;

/**
 * The feature id for the '<em><b>Class</b></em>' containment reference list.
 */
int PACKAGE__CLASS = 1;

/**
 * The feature id for the '<em><b>Xml Schema</b></em>' containment reference.
 */
int PACKAGE__XML_SCHEMA = 2;

/**
 * The number of structural features of the '<em>Package</em>' class.
 */
int PACKAGE_FEATURE_COUNT = 3;

/**
 * The meta object id for the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.ClassImpl <em>Class</em>}' class.
 */
int CLASS = 1;

/**
 * The feature id for the '<em><b>Xml Accessor Type</b></em>' containment reference.
 */
int CLASS__XML_ACCESSOR_TYPE = 0;

/**
 * The feature id for the '<em><b>Xml Type</b></em>' containment reference.
 */
int CLASS__XML_TYPE = 1;

/**
 * The feature id for the '<em><b>Xml Root Element</b></em>' containment reference.
 */
int CLASS__XML_ROOT_ELEMENT = 2;

/**
 * The feature id for the '<em><b>Xml Transient</b></em>' containment reference.
 */
int CLASS__XML_TRANSIENT = 3;

/**
 * The feature id for the '<em><b>Xml Java Type Adapter</b></em>' containment reference.
 */
int CLASS__XML_JAVA_TYPE_ADAPTER = 4;

/**
 * The feature id for the '<em><b>Web Fault</b></em>' containment reference.
 */
int CLASS__WEB_FAULT = 5;

/**
 * The feature id for the '<em><b>Field</b></em>' containment reference list.
 */
int CLASS__FIELD = 6;

/**
 * The feature id for the '<em><b>Method</b></em>' containment reference list.
 */
int CLASS__METHOD = 7;

/**
 * The feature id for the '<em><b>Name</b></em>' attribute.
 */
int CLASS__NAME = 8;

/**
 * The feature id for the '<em><b>Web Service</b></em>' containment reference.
 */
int CLASS__WEB_SERVICE = 9;

/**
 * The number of structural features of the '<em>Class</em>' class.
 */
int CLASS_FEATURE_COUNT = 10;

/**
 * The meta object id for the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.ClassMemberConfigImpl <em>Class Member Config</em>}' class.
 */
int CLASS_MEMBER_CONFIG = 2;

/**
 * The feature id for the '<em><b>Xml Element</b></em>' containment reference.
 */
int CLASS_MEMBER_CONFIG__XML_ELEMENT = 0;

/**
 * The feature id for the '<em><b>Xml Attribute</b></em>' containment reference.
 */
int CLASS_MEMBER_CONFIG__XML_ATTRIBUTE = 1;

/**
 * The feature id for the '<em><b>Xml Transient</b></em>' containment reference.
 */
int CLASS_MEMBER_CONFIG__XML_TRANSIENT = 2;

/**
 * The feature id for the '<em><b>Xml ID</b></em>' containment reference.
 */
int CLASS_MEMBER_CONFIG__XML_ID = 3;

/**
 * The feature id for the '<em><b>Xml IDREF</b></em>' containment reference.
 */
int CLASS_MEMBER_CONFIG__XML_IDREF = 4;

/**
 * The feature id for the '<em><b>Xml Element Wrapper</b></em>' containment reference.
 */
int CLASS_MEMBER_CONFIG__XML_ELEMENT_WRAPPER = 5;

/**
 * The feature id for the '<em><b>Xml Java Type Adapter</b></em>' containment reference.
 */
int CLASS_MEMBER_CONFIG__XML_JAVA_TYPE_ADAPTER = 6;

/**
 * The feature id for the '<em><b>Property</b></em>' containment reference.
 */
int CLASS_MEMBER_CONFIG__PROPERTY = 7;

/**
 * The feature id for the '<em><b>Reference</b></em>' containment reference.
 */
int CLASS_MEMBER_CONFIG__REFERENCE = 8;

/**
 * The feature id for the '<em><b>Context</b></em>' containment reference.
 */
int CLASS_MEMBER_CONFIG__CONTEXT = 9;

/**
 * The feature id for the '<em><b>Resource Adapter</b></em>' containment reference.
 */
int CLASS_MEMBER_CONFIG__RESOURCE_ADAPTER = 10;

/**
 * The feature id for the '<em><b>User Transaction</b></em>' containment reference.
 */
int CLASS_MEMBER_CONFIG__USER_TRANSACTION = 11;

/**
 * The feature id for the '<em><b>Name</b></em>' attribute.
 */
int CLASS_MEMBER_CONFIG__NAME = 12;

/**
 * The number of structural features of the '<em>Class Member Config</em>' class.
 */
int CLASS_MEMBER_CONFIG_FEATURE_COUNT = 13;

/**
 * The meta object id for the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.DocumentRootImpl <em>Document Root</em>}' class.
 */
int DOCUMENT_ROOT = 3;

/**
 * The feature id for the '<em><b>Mixed</b></em>' attribute list.
 */
int DOCUMENT_ROOT__MIXED = 0;

/**
 * The feature id for the '<em><b>XMLNS Prefix Map</b></em>' map.
 */
int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

/**
 * The feature id for the '<em><b>XSI Schema Location</b></em>' map.
 */
int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

/**
 * The feature id for the '<em><b>Package</b></em>' containment reference.
 */
int DOCUMENT_ROOT__PACKAGE = 3;

/**
 * The feature id for the '<em><b>Class</b></em>' containment reference.
 */
int DOCUMENT_ROOT__CLASS = 4;

/**
 * The number of structural features of the '<em>Document Root</em>' class.
 */
int DOCUMENT_ROOT_FEATURE_COUNT = 5;

/**
 * The meta object id for the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.FieldImpl <em>Field</em>}' class.
 */
int FIELD = 4;

/**
 * The feature id for the '<em><b>Xml Element</b></em>' containment reference.
 */
int FIELD__XML_ELEMENT = CLASS_MEMBER_CONFIG__XML_ELEMENT;

/**
 * The feature id for the '<em><b>Xml Attribute</b></em>' containment reference.
 */
int FIELD__XML_ATTRIBUTE = CLASS_MEMBER_CONFIG__XML_ATTRIBUTE;

/**
 * The feature id for the '<em><b>Xml Transient</b></em>' containment reference.
 */
int FIELD__XML_TRANSIENT = CLASS_MEMBER_CONFIG__XML_TRANSIENT;

/**
 * The feature id for the '<em><b>Xml ID</b></em>' containment reference.
 */
int FIELD__XML_ID = CLASS_MEMBER_CONFIG__XML_ID;

/**
 * The feature id for the '<em><b>Xml IDREF</b></em>' containment reference.
 */
int FIELD__XML_IDREF = CLASS_MEMBER_CONFIG__XML_IDREF;

/**
 * The feature id for the '<em><b>Xml Element Wrapper</b></em>' containment reference.
 */
int FIELD__XML_ELEMENT_WRAPPER = CLASS_MEMBER_CONFIG__XML_ELEMENT_WRAPPER;

/**
 * The feature id for the '<em><b>Xml Java Type Adapter</b></em>' containment reference.
 */
int FIELD__XML_JAVA_TYPE_ADAPTER = CLASS_MEMBER_CONFIG__XML_JAVA_TYPE_ADAPTER;

/**
 * The feature id for the '<em><b>Property</b></em>' containment reference.
 */
int FIELD__PROPERTY = CLASS_MEMBER_CONFIG__PROPERTY;

/**
 * The feature id for the '<em><b>Reference</b></em>' containment reference.
 */
int FIELD__REFERENCE = CLASS_MEMBER_CONFIG__REFERENCE;

/**
 * The feature id for the '<em><b>Context</b></em>' containment reference.
 */
int FIELD__CONTEXT = CLASS_MEMBER_CONFIG__CONTEXT;

/**
 * The feature id for the '<em><b>Resource Adapter</b></em>' containment reference.
 */
int FIELD__RESOURCE_ADAPTER = CLASS_MEMBER_CONFIG__RESOURCE_ADAPTER;

/**
 * The feature id for the '<em><b>User Transaction</b></em>' containment reference.
 */
int FIELD__USER_TRANSACTION = CLASS_MEMBER_CONFIG__USER_TRANSACTION;

/**
 * The feature id for the '<em><b>Name</b></em>' attribute.
 */
int FIELD__NAME = CLASS_MEMBER_CONFIG__NAME;

/**
 * The number of structural features of the '<em>Field</em>' class.
 */
int FIELD_FEATURE_COUNT = CLASS_MEMBER_CONFIG_FEATURE_COUNT + 0;

/**
 * The meta object id for the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.MethodImpl <em>Method</em>}' class.
 */
int METHOD = 5;

/**
 * The feature id for the '<em><b>Xml Element</b></em>' containment reference.
 */
int METHOD__XML_ELEMENT = CLASS_MEMBER_CONFIG__XML_ELEMENT;

/**
 * The feature id for the '<em><b>Xml Attribute</b></em>' containment reference.
 */
int METHOD__XML_ATTRIBUTE = CLASS_MEMBER_CONFIG__XML_ATTRIBUTE;

/**
 * The feature id for the '<em><b>Xml Transient</b></em>' containment reference.
 */
int METHOD__XML_TRANSIENT = CLASS_MEMBER_CONFIG__XML_TRANSIENT;

/**
 * The feature id for the '<em><b>Xml ID</b></em>' containment reference.
 */
int METHOD__XML_ID = CLASS_MEMBER_CONFIG__XML_ID;

/**
 * The feature id for the '<em><b>Xml IDREF</b></em>' containment reference.
 */
int METHOD__XML_IDREF = CLASS_MEMBER_CONFIG__XML_IDREF;

/**
 * The feature id for the '<em><b>Xml Element Wrapper</b></em>' containment reference.
 */
int METHOD__XML_ELEMENT_WRAPPER = CLASS_MEMBER_CONFIG__XML_ELEMENT_WRAPPER;

/**
 * The feature id for the '<em><b>Xml Java Type Adapter</b></em>' containment reference.
 */
int METHOD__XML_JAVA_TYPE_ADAPTER = CLASS_MEMBER_CONFIG__XML_JAVA_TYPE_ADAPTER;

/**
 * The feature id for the '<em><b>Property</b></em>' containment reference.
 */
int METHOD__PROPERTY = CLASS_MEMBER_CONFIG__PROPERTY;

/**
 * The feature id for the '<em><b>Reference</b></em>' containment reference.
 */
int METHOD__REFERENCE = CLASS_MEMBER_CONFIG__REFERENCE;

/**
 * The feature id for the '<em><b>Context</b></em>' containment reference.
 */
int METHOD__CONTEXT = CLASS_MEMBER_CONFIG__CONTEXT;

/**
 * The feature id for the '<em><b>Resource Adapter</b></em>' containment reference.
 */
int METHOD__RESOURCE_ADAPTER = CLASS_MEMBER_CONFIG__RESOURCE_ADAPTER;

/**
 * The feature id for the '<em><b>User Transaction</b></em>' containment reference.
 */
int METHOD__USER_TRANSACTION = CLASS_MEMBER_CONFIG__USER_TRANSACTION;

/**
 * The feature id for the '<em><b>Name</b></em>' attribute.
 */
int METHOD__NAME = CLASS_MEMBER_CONFIG__NAME;

/**
 * The feature id for the '<em><b>Init</b></em>' containment reference.
 */
int METHOD__INIT = CLASS_MEMBER_CONFIG_FEATURE_COUNT + 0;

/**
 * The feature id for the '<em><b>Destory</b></em>' containment reference.
 */
int METHOD__DESTORY = CLASS_MEMBER_CONFIG_FEATURE_COUNT + 1;

/**
 * The feature id for the '<em><b>Web Method</b></em>' containment reference.
 */
int METHOD__WEB_METHOD = CLASS_MEMBER_CONFIG_FEATURE_COUNT + 2;

/**
 * The feature id for the '<em><b>Arguments</b></em>' attribute.
 */
int METHOD__ARGUMENTS = CLASS_MEMBER_CONFIG_FEATURE_COUNT + 3;

/**
 * The number of structural features of the '<em>Method</em>' class.
 */
int METHOD_FEATURE_COUNT = CLASS_MEMBER_CONFIG_FEATURE_COUNT + 4;

/**
 * Returns the meta object for class '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Package <em>Package</em>}'.
 */
EClass getPackage();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Package#getXmlJavaTypeAdapter <em>Xml Java Type Adapter</em>}'.
 */
EReference getPackage_XmlJavaTypeAdapter();

/**
 * Returns the meta object for the containment reference list '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Package#getClass_ <em>Class</em>}'.
 */
EReference getPackage_Class();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Package#getXmlSchema <em>Xml Schema</em>}'.
 */
EReference getPackage_XmlSchema();

/**
 * Returns the meta object for class '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class <em>Class</em>}'.
 */
EClass getClass_();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getXmlAccessorType <em>Xml Accessor Type</em>}'.
 */
EReference getClass_XmlAccessorType();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getXmlType <em>Xml Type</em>}'.
 */
EReference getClass_XmlType();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getXmlRootElement <em>Xml Root Element</em>}'.
 */
EReference getClass_XmlRootElement();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getXmlTransient <em>Xml Transient</em>}'.
 */
EReference getClass_XmlTransient();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getXmlJavaTypeAdapter <em>Xml Java Type Adapter</em>}'.
 */
EReference getClass_XmlJavaTypeAdapter();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getWebFault <em>Web Fault</em>}'.
 */
EReference getClass_WebFault();

/**
 * Returns the meta object for the containment reference list '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getField <em>Field</em>}'.
 */
EReference getClass_Field();

/**
 * Returns the meta object for the containment reference list '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getMethod <em>Method</em>}'.
 */
EReference getClass_Method();

/**
 * Returns the meta object for the attribute '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getName <em>Name</em>}'.
 */
EAttribute getClass_Name();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getWebService <em>Web Service</em>}'.
 */
EReference getClass_WebService();

/**
 * Returns the meta object for class '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig <em>Class Member Config</em>}'.
 */
EClass getClassMemberConfig();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getXmlElement <em>Xml Element</em>}'.
 */
EReference getClassMemberConfig_XmlElement();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getXmlAttribute <em>Xml Attribute</em>}'.
 */
EReference getClassMemberConfig_XmlAttribute();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getXmlTransient <em>Xml Transient</em>}'.
 */
EReference getClassMemberConfig_XmlTransient();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getXmlID <em>Xml ID</em>}'.
 */
EReference getClassMemberConfig_XmlID();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getXmlIDREF <em>Xml IDREF</em>}'.
 */
EReference getClassMemberConfig_XmlIDREF();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getXmlElementWrapper <em>Xml Element Wrapper</em>}'.
 */
EReference getClassMemberConfig_XmlElementWrapper();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getXmlJavaTypeAdapter <em>Xml Java Type Adapter</em>}'.
 */
EReference getClassMemberConfig_XmlJavaTypeAdapter();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getProperty <em>Property</em>}'.
 */
EReference getClassMemberConfig_Property();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getReference <em>Reference</em>}'.
 */
EReference getClassMemberConfig_Reference();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getContext <em>Context</em>}'.
 */
EReference getClassMemberConfig_Context();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getResourceAdapter <em>Resource Adapter</em>}'.
 */
EReference getClassMemberConfig_ResourceAdapter();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getUserTransaction <em>User Transaction</em>}'.
 */
EReference getClassMemberConfig_UserTransaction();

/**
 * Returns the meta object for the attribute '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getName <em>Name</em>}'.
 */
EAttribute getClassMemberConfig_Name();

/**
 * Returns the meta object for class '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.DocumentRoot <em>Document Root</em>}'.
 */
EClass getDocumentRoot();

/**
 * Returns the meta object for the attribute list '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.DocumentRoot#getMixed <em>Mixed</em>}'.
 */
EAttribute getDocumentRoot_Mixed();

/**
 * Returns the meta object for the map '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
 */
EReference getDocumentRoot_XMLNSPrefixMap();

/**
 * Returns the meta object for the map '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
 */
EReference getDocumentRoot_XSISchemaLocation();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.DocumentRoot#getPackage <em>Package</em>}'.
 */
EReference getDocumentRoot_Package();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.DocumentRoot#getClass_ <em>Class</em>}'.
 */
EReference getDocumentRoot_Class();

/**
 * Returns the meta object for class '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Field <em>Field</em>}'.
 */
EClass getField();

/**
 * Returns the meta object for class '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Method <em>Method</em>}'.
 */
EClass getMethod();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Method#getInit <em>Init</em>}'.
 */
EReference getMethod_Init();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Method#getDestory <em>Destory</em>}'.
 */
EReference getMethod_Destory();

/**
 * Returns the meta object for the containment reference '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Method#getWebMethod <em>Web Method</em>}'.
 */
EReference getMethod_WebMethod();

/**
 * Returns the meta object for the attribute '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Method#getArguments <em>Arguments</em>}'.
 */
EAttribute getMethod_Arguments();

/**
 * Returns the factory that creates the instances of the model.
 */
AnnoxFactory getAnnoxFactory();

/**
 * Meta object literals for each class and feature of the package.
 */
interface Literals
{
  /**
   * The meta object literal for the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.PackageImpl <em>Package</em>}' class.
   */
  EClass PACKAGE = eINSTANCE.getPackage();

  /**
   * The meta object literal for the '<em><b>Xml Java Type Adapter</b></em>' containment reference feature.
   */
  EReference PACKAGE__XML_JAVA_TYPE_ADAPTER = eINSTANCE.getPackage_XmlJavaTypeAdapter();

  /**
   * The meta object literal for the '<em><b>Class</b></em>' containment reference list feature.
   */
  EReference PACKAGE__CLASS = eINSTANCE.getPackage_Class();

  /**
   * The meta object literal for the '<em><b>Xml Schema</b></em>' containment reference feature.
   */
  EReference PACKAGE__XML_SCHEMA = eINSTANCE.getPackage_XmlSchema();

  /**
   * The meta object literal for the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.ClassImpl <em>Class</em>}' class.
   */
  EClass CLASS = eINSTANCE.getClass_();

  /**
   * The meta object literal for the '<em><b>Xml Accessor Type</b></em>' containment reference feature.
   */
  EReference CLASS__XML_ACCESSOR_TYPE = eINSTANCE.getClass_XmlAccessorType();

  /**
   * The meta object literal for the '<em><b>Xml Type</b></em>' containment reference feature.
   */
  EReference CLASS__XML_TYPE = eINSTANCE.getClass_XmlType();

  /**
   * The meta object literal for the '<em><b>Xml Root Element</b></em>' containment reference feature.
   */
  EReference CLASS__XML_ROOT_ELEMENT = eINSTANCE.getClass_XmlRootElement();

  /**
   * The meta object literal for the '<em><b>Xml Transient</b></em>' containment reference feature.
   */
  EReference CLASS__XML_TRANSIENT = eINSTANCE.getClass_XmlTransient();

  /**
   * The meta object literal for the '<em><b>Xml Java Type Adapter</b></em>' containment reference feature.
   */
  EReference CLASS__XML_JAVA_TYPE_ADAPTER = eINSTANCE.getClass_XmlJavaTypeAdapter();

  /**
   * The meta object literal for the '<em><b>Web Fault</b></em>' containment reference feature.
   */
  EReference CLASS__WEB_FAULT = eINSTANCE.getClass_WebFault();

  /**
   * The meta object literal for the '<em><b>Field</b></em>' containment reference list feature.
   */
  EReference CLASS__FIELD = eINSTANCE.getClass_Field();

  /**
   * The meta object literal for the '<em><b>Method</b></em>' containment reference list feature.
   */
  EReference CLASS__METHOD = eINSTANCE.getClass_Method();

  /**
   * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
   */
  EAttribute CLASS__NAME = eINSTANCE.getClass_Name();

  /**
   * The meta object literal for the '<em><b>Web Service</b></em>' containment reference feature.
   */
  EReference CLASS__WEB_SERVICE = eINSTANCE.getClass_WebService();

  /**
   * The meta object literal for the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.ClassMemberConfigImpl <em>Class Member Config</em>}' class.
   */
  EClass CLASS_MEMBER_CONFIG = eINSTANCE.getClassMemberConfig();

  /**
   * The meta object literal for the '<em><b>Xml Element</b></em>' containment reference feature.
   */
  EReference CLASS_MEMBER_CONFIG__XML_ELEMENT = eINSTANCE.getClassMemberConfig_XmlElement();

  /**
   * The meta object literal for the '<em><b>Xml Attribute</b></em>' containment reference feature.
   */
  EReference CLASS_MEMBER_CONFIG__XML_ATTRIBUTE = eINSTANCE.getClassMemberConfig_XmlAttribute();

  /**
   * The meta object literal for the '<em><b>Xml Transient</b></em>' containment reference feature.
   */
  EReference CLASS_MEMBER_CONFIG__XML_TRANSIENT = eINSTANCE.getClassMemberConfig_XmlTransient();

  /**
   * The meta object literal for the '<em><b>Xml ID</b></em>' containment reference feature.
   */
  EReference CLASS_MEMBER_CONFIG__XML_ID = eINSTANCE.getClassMemberConfig_XmlID();

  /**
   * The meta object literal for the '<em><b>Xml IDREF</b></em>' containment reference feature.
   */
  EReference CLASS_MEMBER_CONFIG__XML_IDREF = eINSTANCE.getClassMemberConfig_XmlIDREF();

  /**
   * The meta object literal for the '<em><b>Xml Element Wrapper</b></em>' containment reference feature.
   */
  EReference CLASS_MEMBER_CONFIG__XML_ELEMENT_WRAPPER = eINSTANCE.getClassMemberConfig_XmlElementWrapper();

  /**
   * The meta object literal for the '<em><b>Xml Java Type Adapter</b></em>' containment reference feature.
   */
  EReference CLASS_MEMBER_CONFIG__XML_JAVA_TYPE_ADAPTER = eINSTANCE.getClassMemberConfig_XmlJavaTypeAdapter();

  /**
   * The meta object literal for the '<em><b>Property</b></em>' containment reference feature.
   */
  EReference CLASS_MEMBER_CONFIG__PROPERTY = eINSTANCE.getClassMemberConfig_Property();

  /**
   * The meta object literal for the '<em><b>Reference</b></em>' containment reference feature.
   */
  EReference CLASS_MEMBER_CONFIG__REFERENCE = eINSTANCE.getClassMemberConfig_Reference();

  /**
   * The meta object literal for the '<em><b>Context</b></em>' containment reference feature.
   */
  EReference CLASS_MEMBER_CONFIG__CONTEXT = eINSTANCE.getClassMemberConfig_Context();

  /**
   * The meta object literal for the '<em><b>Resource Adapter</b></em>' containment reference feature.
   */
  EReference CLASS_MEMBER_CONFIG__RESOURCE_ADAPTER = eINSTANCE.getClassMemberConfig_ResourceAdapter();

  /**
   * The meta object literal for the '<em><b>User Transaction</b></em>' containment reference feature.
   */
  EReference CLASS_MEMBER_CONFIG__USER_TRANSACTION = eINSTANCE.getClassMemberConfig_UserTransaction();

  /**
   * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
   */
  EAttribute CLASS_MEMBER_CONFIG__NAME = eINSTANCE.getClassMemberConfig_Name();

  /**
   * The meta object literal for the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.DocumentRootImpl <em>Document Root</em>}' class.
   */
  EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

  /**
   * The meta object literal for the '<em><b>Mixed</b></em>' attribute list feature.
   */
  EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

  /**
   * The meta object literal for the '<em><b>XMLNS Prefix Map</b></em>' map feature.
   */
  EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

  /**
   * The meta object literal for the '<em><b>XSI Schema Location</b></em>' map feature.
   */
  EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

  /**
   * The meta object literal for the '<em><b>Package</b></em>' containment reference feature.
   */
  EReference DOCUMENT_ROOT__PACKAGE = eINSTANCE.getDocumentRoot_Package();

  /**
   * The meta object literal for the '<em><b>Class</b></em>' containment reference feature.
   */
  EReference DOCUMENT_ROOT__CLASS = eINSTANCE.getDocumentRoot_Class();

  /**
   * The meta object literal for the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.FieldImpl <em>Field</em>}' class.
   */
  EClass FIELD = eINSTANCE.getField();

  /**
   * The meta object literal for the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.impl.MethodImpl <em>Method</em>}' class.
   */
  EClass METHOD = eINSTANCE.getMethod();

  /**
   * The meta object literal for the '<em><b>Init</b></em>' containment reference feature.
   */
  EReference METHOD__INIT = eINSTANCE.getMethod_Init();

  /**
   * The meta object literal for the '<em><b>Destory</b></em>' containment reference feature.
   */
  EReference METHOD__DESTORY = eINSTANCE.getMethod_Destory();

  /**
   * The meta object literal for the '<em><b>Web Method</b></em>' containment reference feature.
   */
  EReference METHOD__WEB_METHOD = eINSTANCE.getMethod_WebMethod();

  /**
   * The meta object literal for the '<em><b>Arguments</b></em>' attribute feature.
   */
  EAttribute METHOD__ARGUMENTS = eINSTANCE.getMethod_Arguments();

}

} //AnnoxPackage
