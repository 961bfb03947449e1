package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A representation of the model object '<em><b>Document Root</b></em>': the root of a document
 * that holds one JAXB annotation element.
 * @see com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage#getDocumentRoot()
 * @generated
 */
public interface DocumentRoot extends EObject {
	FeatureMap getMixed();

	EMap<String, String> getXMLNSPrefixMap();

	EMap<String, String> getXSISchemaLocation();

	XmlAccessorType getXmlAccessorType();

	void setXmlAccessorType(XmlAccessorType value);

	XmlAttribute getXmlAttribute();

	void setXmlAttribute(XmlAttribute value);

	XmlElement getXmlElement();

	void setXmlElement(XmlElement value);

	XmlElementWrapper getXmlElementWrapper();

	void setXmlElementWrapper(XmlElementWrapper value);

	XmlID getXmlID();

	void setXmlID(XmlID value);

	XmlIDREF getXmlIDREF();

	void setXmlIDREF(XmlIDREF value);

	XmlJavaTypeAdapter getXmlJavaTypeAdapter();

	void setXmlJavaTypeAdapter(XmlJavaTypeAdapter value);

	XmlRootElement getXmlRootElement();

	void setXmlRootElement(XmlRootElement value);

	XmlTransient getXmlTransient();

	void setXmlTransient(XmlTransient value);

	XmlType getXmlType();

	void setXmlType(XmlType value);

	XmlSchema getXmlSchema();

	void setXmlSchema(XmlSchema value);

	XmlNs getXmlNs();

	void setXmlNs(XmlNs value);

} // DocumentRoot
