package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.impl.AnnoxjaxbPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: the meta object ids and accessors of each class,
 * feature, enum and data type.
 * @see com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbFactory
 * @generated
 */
public interface AnnoxjaxbPackage extends EPackage {
	String eNAME = "annoxjaxb";

	String eNS_URI = "http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw";

	String eNS_PREFIX = "jaxb";

	AnnoxjaxbPackage eINSTANCE = AnnoxjaxbPackageImpl.init();

	int DOCUMENT_ROOT = 0;

	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__XML_ACCESSOR_TYPE = 3;

	int DOCUMENT_ROOT__XML_ATTRIBUTE = 4;

	int DOCUMENT_ROOT__XML_ELEMENT = 5;

	int DOCUMENT_ROOT__XML_ELEMENT_WRAPPER = 6;

	int DOCUMENT_ROOT__XML_ID = 7;

	int DOCUMENT_ROOT__XML_IDREF = 8;

	int DOCUMENT_ROOT__XML_JAVA_TYPE_ADAPTER = 9;

	int DOCUMENT_ROOT__XML_ROOT_ELEMENT = 10;

	int DOCUMENT_ROOT__XML_TRANSIENT = 11;

	int DOCUMENT_ROOT__XML_TYPE = 12;

	int DOCUMENT_ROOT__XML_SCHEMA = 13;

	int DOCUMENT_ROOT__XML_NS = 14;

	int DOCUMENT_ROOT_FEATURE_COUNT = 15;

	int XML_ACCESSOR_TYPE = 1;

	int XML_ACCESSOR_TYPE__VALUE = 0;

	int XML_ACCESSOR_TYPE_FEATURE_COUNT = 1;

	int XML_ATTRIBUTE = 2;

	int XML_ATTRIBUTE__NAME = 0;

	int XML_ATTRIBUTE__NAMESPACE = 1;

	int XML_ATTRIBUTE__REQUIRED = 2;

	int XML_ATTRIBUTE_FEATURE_COUNT = 3;

	int XML_ELEMENT = 3;

	int XML_ELEMENT__DEFAULT_VALUE = 0;

	int XML_ELEMENT__NAME = 1;

	int XML_ELEMENT__NAMESPACE = 2;

	int XML_ELEMENT__NILLABLE = 3;

	int XML_ELEMENT__REQUIRED = 4;

	int XML_ELEMENT__TYPE = 5;

	int XML_ELEMENT_FEATURE_COUNT = 6;

	int XML_ELEMENT_WRAPPER = 4;

	int XML_ELEMENT_WRAPPER__NAME = 0;

	int XML_ELEMENT_WRAPPER__NAMESPACE = 1;

	int XML_ELEMENT_WRAPPER__NILLABLE = 2;

	int XML_ELEMENT_WRAPPER__REQUIRED = 3;

	int XML_ELEMENT_WRAPPER_FEATURE_COUNT = 4;

	int XML_ID = 5;

	int XML_ID_FEATURE_COUNT = 0;

	int XML_IDREF = 6;

	int XML_IDREF_FEATURE_COUNT = 0;

	int XML_JAVA_TYPE_ADAPTER = 7;

	int XML_JAVA_TYPE_ADAPTER__TYPE = 0;

	int XML_JAVA_TYPE_ADAPTER__VALUE = 1;

	int XML_JAVA_TYPE_ADAPTER_FEATURE_COUNT = 2;

	int XML_ROOT_ELEMENT = 8;

	int XML_ROOT_ELEMENT__NAME = 0;

	int XML_ROOT_ELEMENT__NAMESPACE = 1;

	int XML_ROOT_ELEMENT_FEATURE_COUNT = 2;

	int XML_TRANSIENT = 9;

	int XML_TRANSIENT_FEATURE_COUNT = 0;

	int XML_TYPE = 10;

	int XML_TYPE__FACTORY_CLASS = 0;

	int XML_TYPE__FACTORY_METHOD = 1;

	int XML_TYPE__NAME = 2;

	int XML_TYPE__NAMESPACE = 3;

	int XML_TYPE__PROP_ORDER = 4;

	int XML_TYPE_FEATURE_COUNT = 5;

	int XML_NS = 11;

	int XML_NS__NAMESPACE_URI = 0;

	int XML_NS__PREFIX = 1;

	int XML_NS_FEATURE_COUNT = 2;

	int XML_SCHEMA = 12;

	int XML_SCHEMA__ATTRIBUTE_FORM_DEFAULT = 0;

	int XML_SCHEMA__ELEMENT_FORM_DEFAULT = 1;

	int XML_SCHEMA__LOCATION = 2;

	int XML_SCHEMA__NAMESPACE = 3;

	int XML_SCHEMA__XMLNS = 4;

	int XML_SCHEMA_FEATURE_COUNT = 5;

	int VALUE_TYPE = 13;

	int XML_NS_FORM = 14;

	int VALUE_TYPE_OBJECT = 15;

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_XmlAccessorType();

	EReference getDocumentRoot_XmlAttribute();

	EReference getDocumentRoot_XmlElement();

	EReference getDocumentRoot_XmlElementWrapper();

	EReference getDocumentRoot_XmlID();

	EReference getDocumentRoot_XmlIDREF();

	EReference getDocumentRoot_XmlJavaTypeAdapter();

	EReference getDocumentRoot_XmlRootElement();

	EReference getDocumentRoot_XmlTransient();

	EReference getDocumentRoot_XmlType();

	EReference getDocumentRoot_XmlSchema();

	EReference getDocumentRoot_XmlNs();

	EClass getXmlAccessorType();

	EAttribute getXmlAccessorType_Value();

	EClass getXmlAttribute();

	EAttribute getXmlAttribute_Name();

	EAttribute getXmlAttribute_Namespace();

	EAttribute getXmlAttribute_Required();

	EClass getXmlElement();

	EAttribute getXmlElement_DefaultValue();

	EAttribute getXmlElement_Name();

	EAttribute getXmlElement_Namespace();

	EAttribute getXmlElement_Nillable();

	EAttribute getXmlElement_Required();

	EAttribute getXmlElement_Type();

	EClass getXmlElementWrapper();

	EAttribute getXmlElementWrapper_Name();

	EAttribute getXmlElementWrapper_Namespace();

	EAttribute getXmlElementWrapper_Nillable();

	EAttribute getXmlElementWrapper_Required();

	EClass getXmlID();

	EClass getXmlIDREF();

	EClass getXmlJavaTypeAdapter();

	EAttribute getXmlJavaTypeAdapter_Type();

	EAttribute getXmlJavaTypeAdapter_Value();

	EClass getXmlRootElement();

	EAttribute getXmlRootElement_Name();

	EAttribute getXmlRootElement_Namespace();

	EClass getXmlTransient();

	EClass getXmlType();

	EAttribute getXmlType_FactoryClass();

	EAttribute getXmlType_FactoryMethod();

	EAttribute getXmlType_Name();

	EAttribute getXmlType_Namespace();

	EAttribute getXmlType_PropOrder();

	EClass getXmlNs();

	EAttribute getXmlNs_NamespaceURI();

	EAttribute getXmlNs_Prefix();

	EClass getXmlSchema();

	EAttribute getXmlSchema_AttributeFormDefault();

	EAttribute getXmlSchema_ElementFormDefault();

	EAttribute getXmlSchema_Location();

	EAttribute getXmlSchema_Namespace();

	EReference getXmlSchema_Xmlns();

	EEnum getValueType();

	EEnum getXmlNsForm();

	EDataType getValueTypeObject();

	AnnoxjaxbFactory getAnnoxjaxbFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of
	 * each class, each enum and each data type.
	 * @generated
	 */
	interface Literals {
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__XML_ACCESSOR_TYPE = eINSTANCE.getDocumentRoot_XmlAccessorType();

		EReference DOCUMENT_ROOT__XML_ATTRIBUTE = eINSTANCE.getDocumentRoot_XmlAttribute();

		EReference DOCUMENT_ROOT__XML_ELEMENT = eINSTANCE.getDocumentRoot_XmlElement();

		EReference DOCUMENT_ROOT__XML_ELEMENT_WRAPPER = eINSTANCE.getDocumentRoot_XmlElementWrapper();

		EReference DOCUMENT_ROOT__XML_ID = eINSTANCE.getDocumentRoot_XmlID();

		EReference DOCUMENT_ROOT__XML_IDREF = eINSTANCE.getDocumentRoot_XmlIDREF();

		EReference DOCUMENT_ROOT__XML_JAVA_TYPE_ADAPTER = eINSTANCE.getDocumentRoot_XmlJavaTypeAdapter();

		EReference DOCUMENT_ROOT__XML_ROOT_ELEMENT = eINSTANCE.getDocumentRoot_XmlRootElement();

		EReference DOCUMENT_ROOT__XML_TRANSIENT = eINSTANCE.getDocumentRoot_XmlTransient();

		EReference DOCUMENT_ROOT__XML_TYPE = eINSTANCE.getDocumentRoot_XmlType();

		EReference DOCUMENT_ROOT__XML_SCHEMA = eINSTANCE.getDocumentRoot_XmlSchema();

		EReference DOCUMENT_ROOT__XML_NS = eINSTANCE.getDocumentRoot_XmlNs();

		EClass XML_ACCESSOR_TYPE = eINSTANCE.getXmlAccessorType();

		EAttribute XML_ACCESSOR_TYPE__VALUE = eINSTANCE.getXmlAccessorType_Value();

		EClass XML_ATTRIBUTE = eINSTANCE.getXmlAttribute();

		EAttribute XML_ATTRIBUTE__NAME = eINSTANCE.getXmlAttribute_Name();

		EAttribute XML_ATTRIBUTE__NAMESPACE = eINSTANCE.getXmlAttribute_Namespace();

		EAttribute XML_ATTRIBUTE__REQUIRED = eINSTANCE.getXmlAttribute_Required();

		EClass XML_ELEMENT = eINSTANCE.getXmlElement();

		EAttribute XML_ELEMENT__DEFAULT_VALUE = eINSTANCE.getXmlElement_DefaultValue();

		EAttribute XML_ELEMENT__NAME = eINSTANCE.getXmlElement_Name();

		EAttribute XML_ELEMENT__NAMESPACE = eINSTANCE.getXmlElement_Namespace();

		EAttribute XML_ELEMENT__NILLABLE = eINSTANCE.getXmlElement_Nillable();

		EAttribute XML_ELEMENT__REQUIRED = eINSTANCE.getXmlElement_Required();

		EAttribute XML_ELEMENT__TYPE = eINSTANCE.getXmlElement_Type();

		EClass XML_ELEMENT_WRAPPER = eINSTANCE.getXmlElementWrapper();

		EAttribute XML_ELEMENT_WRAPPER__NAME = eINSTANCE.getXmlElementWrapper_Name();

		EAttribute XML_ELEMENT_WRAPPER__NAMESPACE = eINSTANCE.getXmlElementWrapper_Namespace();

		EAttribute XML_ELEMENT_WRAPPER__NILLABLE = eINSTANCE.getXmlElementWrapper_Nillable();

		EAttribute XML_ELEMENT_WRAPPER__REQUIRED = eINSTANCE.getXmlElementWrapper_Required();

		EClass XML_ID = eINSTANCE.getXmlID();

		EClass XML_IDREF = eINSTANCE.getXmlIDREF();

		EClass XML_JAVA_TYPE_ADAPTER = eINSTANCE.getXmlJavaTypeAdapter();

		EAttribute XML_JAVA_TYPE_ADAPTER__TYPE = eINSTANCE.getXmlJavaTypeAdapter_Type();

		EAttribute XML_JAVA_TYPE_ADAPTER__VALUE = eINSTANCE.getXmlJavaTypeAdapter_Value();

		EClass XML_ROOT_ELEMENT = eINSTANCE.getXmlRootElement();

		EAttribute XML_ROOT_ELEMENT__NAME = eINSTANCE.getXmlRootElement_Name();

		EAttribute XML_ROOT_ELEMENT__NAMESPACE = eINSTANCE.getXmlRootElement_Namespace();

		EClass XML_TRANSIENT = eINSTANCE.getXmlTransient();

		EClass XML_TYPE = eINSTANCE.getXmlType();

		EAttribute XML_TYPE__FACTORY_CLASS = eINSTANCE.getXmlType_FactoryClass();

		EAttribute XML_TYPE__FACTORY_METHOD = eINSTANCE.getXmlType_FactoryMethod();

		EAttribute XML_TYPE__NAME = eINSTANCE.getXmlType_Name();

		EAttribute XML_TYPE__NAMESPACE = eINSTANCE.getXmlType_Namespace();

		EAttribute XML_TYPE__PROP_ORDER = eINSTANCE.getXmlType_PropOrder();

		EClass XML_NS = eINSTANCE.getXmlNs();

		EAttribute XML_NS__NAMESPACE_URI = eINSTANCE.getXmlNs_NamespaceURI();

		EAttribute XML_NS__PREFIX = eINSTANCE.getXmlNs_Prefix();

		EClass XML_SCHEMA = eINSTANCE.getXmlSchema();

		EAttribute XML_SCHEMA__ATTRIBUTE_FORM_DEFAULT = eINSTANCE.getXmlSchema_AttributeFormDefault();

		EAttribute XML_SCHEMA__ELEMENT_FORM_DEFAULT = eINSTANCE.getXmlSchema_ElementFormDefault();

		EAttribute XML_SCHEMA__LOCATION = eINSTANCE.getXmlSchema_Location();

		EAttribute XML_SCHEMA__NAMESPACE = eINSTANCE.getXmlSchema_Namespace();

		EReference XML_SCHEMA__XMLNS = eINSTANCE.getXmlSchema_Xmlns();

		EEnum VALUE_TYPE = eINSTANCE.getValueType();

		EEnum XML_NS_FORM = eINSTANCE.getXmlNsForm();

		EDataType VALUE_TYPE_OBJECT = eINSTANCE.getValueTypeObject();

	}

} //AnnoxjaxbPackage
