package com.tibco.bw.ejb.model.jaxb.annox.annox;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlAccessorType;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlJavaTypeAdapter;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlRootElement;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlTransient;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlType;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Describes one class entry. Inside this package and in any file that imports it, the name Class
 * means this interface, not java.lang.Class, so reflective code there must write java.lang.Class
 * in full. It has ten features, ids 0 to 9, in the same order as the getters below. Field and
 * Method are containment lists, so in EMF adding an element removes it from its previous
 * container. Name is typed Object, so the interface accepts any value.
 */
public interface Class extends EObject
{
  /**
 * Returns the value of the '<em><b>Xml Accessor Type</b></em>' containment reference.
 */
XmlAccessorType getXmlAccessorType();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getXmlAccessorType <em>Xml Accessor Type</em>}' containment reference.
 */
void setXmlAccessorType(XmlAccessorType value);

/**
 * Returns the value of the '<em><b>Xml Type</b></em>' containment reference.
 */
XmlType getXmlType();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getXmlType <em>Xml Type</em>}' containment reference.
 */
void setXmlType(XmlType value);

/**
 * Returns the value of the '<em><b>Xml Root Element</b></em>' containment reference.
 */
XmlRootElement getXmlRootElement();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getXmlRootElement <em>Xml Root Element</em>}' containment reference.
 */
void setXmlRootElement(XmlRootElement value);

/**
 * Returns the value of the '<em><b>Xml Transient</b></em>' containment reference.
 */
XmlTransient getXmlTransient();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getXmlTransient <em>Xml Transient</em>}' containment reference.
 */
void setXmlTransient(XmlTransient value);

/**
 * Returns the value of the '<em><b>Xml Java Type Adapter</b></em>' containment reference.
 */
XmlJavaTypeAdapter getXmlJavaTypeAdapter();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getXmlJavaTypeAdapter <em>Xml Java Type Adapter</em>}' containment reference.
 */
void setXmlJavaTypeAdapter(XmlJavaTypeAdapter value);

/**
 * Returns the value of the '<em><b>Web Fault</b></em>' containment reference.
 */
WebFault getWebFault();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getWebFault <em>Web Fault</em>}' containment reference.
 */
void setWebFault(WebFault value);

/**
 * Returns the value of the '<em><b>Field</b></em>' containment reference list.
 */
EList<Field> getField();

/**
 * Returns the value of the '<em><b>Method</b></em>' containment reference list.
 */
EList<Method> getMethod();

/**
 * Returns the value of the '<em><b>Name</b></em>' attribute.
 */
Object getName();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getName <em>Name</em>}' attribute.
 */
void setName(Object value);

/**
 * Returns the value of the '<em><b>Web Service</b></em>' containment reference.
 */
WebService getWebService();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Class#getWebService <em>Web Service</em>}' containment reference.
 */
void setWebService(WebService value);

} // Class
