package com.tibco.bw.ejb.model.jaxb.annox.annox;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlJavaTypeAdapter;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlSchema;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Inside this package the name Package means this interface, not java.lang.Package. The class list
 * is named getClass_ because Object.getClass() is final. It is a containment list, so adding a
 * Class detaches it from its previous container.
 */
public interface Package extends EObject
{
  /**
 * Returns the value of the '<em><b>Xml Java Type Adapter</b></em>' containment reference.
 */
XmlJavaTypeAdapter getXmlJavaTypeAdapter();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Package#getXmlJavaTypeAdapter <em>Xml Java Type Adapter</em>}' containment reference.
 */
void setXmlJavaTypeAdapter(XmlJavaTypeAdapter value);

/**
 * Returns the value of the '<em><b>Class</b></em>' containment reference list.
 */
EList<Class> getClass_();

/**
 * Returns the value of the '<em><b>Xml Schema</b></em>' containment reference.
 */
XmlSchema getXmlSchema();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.Package#getXmlSchema <em>Xml Schema</em>}' containment reference.
 */
void setXmlSchema(XmlSchema value);

} // Package
