/*
 * EMF factory for the annotation model: it builds model objects from their class's classifier ID
 * and converts the two enum data types to and from strings. init first asks the global EPackage
 * registry for a factory registered under the model's namespace URI and falls back to a new
 * instance. create, createFromString and convertToString each switch on the classifier ID and
 * delegate to a typed method. Any ID outside their cases raises IllegalArgumentException. The
 * ValueType object data type reuses the plain ValueType conversions.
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class AnnoxjaxbFactoryImpl extends EFactoryImpl implements AnnoxjaxbFactory {

	public static AnnoxjaxbFactory init() {
		try {
			// A factory already registered under this namespace URI is returned as is, so callers
			// of init share it instead of each getting a new one.
			AnnoxjaxbFactory theAnnoxjaxbFactory = (AnnoxjaxbFactory)EPackage.Registry.INSTANCE.getEFactory("http://annox.dev.java.net/javax.xml.bind.annotation/tibco.bw");
			if (theAnnoxjaxbFactory != null) {
				return theAnnoxjaxbFactory;
			}
		}
		catch (Exception exception) {
			// Any lookup failure is logged and not rethrown, so init still ends with a new
			// factory. That includes a ClassCastException when the registered factory is not an
			// AnnoxjaxbFactory, since the cast sits inside the try.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new AnnoxjaxbFactoryImpl();
	}

	public AnnoxjaxbFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// IDs 0 to 12 are the model's classes, e.g. the class with ID 8 yields an
		// XmlRootElementImpl. IDs 13 to 15 belong to data types handled by createFromString, so
		// passing one of them here throws.
		switch (eClass.getClassifierID()) {
		case 0: return createDocumentRoot();
		case 1: return createXmlAccessorType();
		case 2: return createXmlAttribute();
		case 3: return createXmlElement();
		case 4: return createXmlElementWrapper();
		case 5: return createXmlID();
		case 6: return createXmlIDREF();
		case 7: return createXmlJavaTypeAdapter();
		case 8: return createXmlRootElement();
		case 9: return createXmlTransient();
		case 10: return createXmlType();
		case 11: return createXmlNs();
		case 12: return createXmlSchema();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Only data type IDs 13 to 15 are accepted; passing a class ID such as 3 throws.
		switch (eDataType.getClassifierID()) {
		case 13:
			return createValueTypeFromString(eDataType, initialValue);
		case 14:
			return createXmlNsFormFromString(eDataType, initialValue);
		case 15:
			return createValueTypeObjectFromString(eDataType, initialValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Uses the same three data type IDs as createFromString, so a value can be converted both
		// ways.
		switch (eDataType.getClassifierID()) {
		case 13:
			return convertValueTypeToString(eDataType, instanceValue);
		case 14:
			return convertXmlNsFormToString(eDataType, instanceValue);
		case 15:
			return convertValueTypeObjectToString(eDataType, instanceValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public DocumentRoot createDocumentRoot() {
		// Each create method builds a fresh, empty implementation object; none caches or reuses an
		// instance.
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public XmlAccessorType createXmlAccessorType() {
		XmlAccessorTypeImpl xmlAccessorType = new XmlAccessorTypeImpl();
		return xmlAccessorType;
	}

	public XmlAttribute createXmlAttribute() {
		XmlAttributeImpl xmlAttribute = new XmlAttributeImpl();
		return xmlAttribute;
	}

	public XmlElement createXmlElement() {
		XmlElementImpl xmlElement = new XmlElementImpl();
		return xmlElement;
	}

	public XmlElementWrapper createXmlElementWrapper() {
		XmlElementWrapperImpl xmlElementWrapper = new XmlElementWrapperImpl();
		return xmlElementWrapper;
	}

	public XmlID createXmlID() {
		XmlIDImpl xmlID = new XmlIDImpl();
		return xmlID;
	}

	public XmlIDREF createXmlIDREF() {
		XmlIDREFImpl xmlidref = new XmlIDREFImpl();
		return xmlidref;
	}

	public XmlJavaTypeAdapter createXmlJavaTypeAdapter() {
		XmlJavaTypeAdapterImpl xmlJavaTypeAdapter = new XmlJavaTypeAdapterImpl();
		return xmlJavaTypeAdapter;
	}

	public XmlRootElement createXmlRootElement() {
		XmlRootElementImpl xmlRootElement = new XmlRootElementImpl();
		return xmlRootElement;
	}

	public XmlTransient createXmlTransient() {
		XmlTransientImpl xmlTransient = new XmlTransientImpl();
		return xmlTransient;
	}

	public XmlType createXmlType() {
		XmlTypeImpl xmlType = new XmlTypeImpl();
		return xmlType;
	}

	public XmlNs createXmlNs() {
		XmlNsImpl xmlNs = new XmlNsImpl();
		return xmlNs;
	}

	public XmlSchema createXmlSchema() {
		XmlSchemaImpl xmlSchema = new XmlSchemaImpl();
		return xmlSchema;
	}

	public ValueType createValueTypeFromString(EDataType eDataType, String initialValue) {
		ValueType result = ValueType.get(initialValue);
		// A null from ValueType.get becomes an IllegalArgumentException naming the rejected text
		// and the data type, so callers never receive null for a bad string.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertValueTypeToString(EDataType eDataType, Object instanceValue) {
		// A null value maps to null rather than the text "null"; otherwise the enumerator's
		// toString is returned.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public XmlNsForm createXmlNsFormFromString(EDataType eDataType, String initialValue) {
		// XmlNsForm.get matches the literal exactly, so "QUALIFIED" gives QUALIFIED while
		// "qualified" or null yields null, and the next line throws.
		XmlNsForm result = XmlNsForm.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertXmlNsFormToString(EDataType eDataType, Object instanceValue) {
		// XmlNsForm's toString is its literal, so QUALIFIED becomes "QUALIFIED", which
		// createXmlNsFormFromString turns back into QUALIFIED.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ValueType createValueTypeObjectFromString(EDataType eDataType, String initialValue) {
		// The given data type is ignored and the VALUE_TYPE literal passed instead, so error
		// messages name VALUE_TYPE rather than the object data type.
		return createValueTypeFromString(AnnoxjaxbPackage.Literals.VALUE_TYPE, initialValue);
	}

	public String convertValueTypeObjectToString(EDataType eDataType, Object instanceValue) {
		// Conversion ignores the given data type and formats the value exactly as for plain
		// ValueType.
		return convertValueTypeToString(AnnoxjaxbPackage.Literals.VALUE_TYPE, instanceValue);
	}

	public AnnoxjaxbPackage getAnnoxjaxbPackage() {
		// Casts the EPackage held by the base factory to the model's package interface.
		return (AnnoxjaxbPackage)getEPackage();
	}

	@Deprecated
	public static AnnoxjaxbPackage getPackage() {
		// Returns the package singleton directly, not the package attached to this factory
		// instance.
		return AnnoxjaxbPackage.eINSTANCE;
	}

}
