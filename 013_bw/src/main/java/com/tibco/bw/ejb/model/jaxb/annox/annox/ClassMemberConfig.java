package com.tibco.bw.ejb.model.jaxb.annox.annox;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlAttribute;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlElement;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlElementWrapper;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlID;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlIDREF;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlJavaTypeAdapter;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlTransient;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Context;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Property;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Reference;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.ResourceAdapter;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.UserTransaction;

import org.eclipse.emf.ecore.EObject;

/**
 * Common base for Field and Method, carrying thirteen features with ids 0 to 12. Twelve are
 * single-valued containment references, each holding at most one child; setting a new one replaces
 * the old child, and in EMF it also detaches the new child from wherever it was contained before.
 * The child types come from several imported groups: annoxjaxb (XmlElement, XmlAttribute,
 * XmlTransient, XmlID, XmlIDREF, XmlElementWrapper, XmlJavaTypeAdapter), annoxsca (Property,
 * Reference, Context) and annoxtibco (ResourceAdapter, UserTransaction). Name, id 12, is an
 * attribute typed Object. Field and Method reuse these same ids. Adding a feature here therefore
 * renumbers every feature that Method declares itself.
 */
public interface ClassMemberConfig extends EObject
{
  /**
 * Returns the value of the '<em><b>Xml Element</b></em>' containment reference.
 */
XmlElement getXmlElement();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getXmlElement <em>Xml Element</em>}' containment reference.
 */
void setXmlElement(XmlElement value);

/**
 * Returns the value of the '<em><b>Xml Attribute</b></em>' containment reference.
 */
XmlAttribute getXmlAttribute();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getXmlAttribute <em>Xml Attribute</em>}' containment reference.
 */
void setXmlAttribute(XmlAttribute value);

/**
 * Returns the value of the '<em><b>Xml Transient</b></em>' containment reference.
 */
XmlTransient getXmlTransient();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getXmlTransient <em>Xml Transient</em>}' containment reference.
 */
void setXmlTransient(XmlTransient value);

/**
 * Returns the value of the '<em><b>Xml ID</b></em>' containment reference.
 */
XmlID getXmlID();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getXmlID <em>Xml ID</em>}' containment reference.
 */
void setXmlID(XmlID value);

/**
 * Returns the value of the '<em><b>Xml IDREF</b></em>' containment reference.
 */
XmlIDREF getXmlIDREF();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getXmlIDREF <em>Xml IDREF</em>}' containment reference.
 */
void setXmlIDREF(XmlIDREF value);

/**
 * Returns the value of the '<em><b>Xml Element Wrapper</b></em>' containment reference.
 */
XmlElementWrapper getXmlElementWrapper();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getXmlElementWrapper <em>Xml Element Wrapper</em>}' containment reference.
 */
void setXmlElementWrapper(XmlElementWrapper value);

/**
 * Returns the value of the '<em><b>Xml Java Type Adapter</b></em>' containment reference.
 */
XmlJavaTypeAdapter getXmlJavaTypeAdapter();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getXmlJavaTypeAdapter <em>Xml Java Type Adapter</em>}' containment reference.
 */
void setXmlJavaTypeAdapter(XmlJavaTypeAdapter value);

/**
 * Returns the value of the '<em><b>Property</b></em>' containment reference.
 */
Property getProperty();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getProperty <em>Property</em>}' containment reference.
 */
void setProperty(Property value);

/**
 * Returns the value of the '<em><b>Reference</b></em>' containment reference.
 */
Reference getReference();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getReference <em>Reference</em>}' containment reference.
 */
void setReference(Reference value);

/**
 * Returns the value of the '<em><b>Context</b></em>' containment reference.
 */
Context getContext();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getContext <em>Context</em>}' containment reference.
 */
void setContext(Context value);

/**
 * Returns the value of the '<em><b>Resource Adapter</b></em>' containment reference.
 */
ResourceAdapter getResourceAdapter();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getResourceAdapter <em>Resource Adapter</em>}' containment reference.
 */
void setResourceAdapter(ResourceAdapter value);

/**
 * Returns the value of the '<em><b>User Transaction</b></em>' containment reference.
 */
UserTransaction getUserTransaction();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getUserTransaction <em>User Transaction</em>}' containment reference.
 */
void setUserTransaction(UserTransaction value);

/**
 * Returns the value of the '<em><b>Name</b></em>' attribute.
 */
Object getName();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.ClassMemberConfig#getName <em>Name</em>}' attribute.
 */
void setName(Object value);

} // ClassMemberConfig
