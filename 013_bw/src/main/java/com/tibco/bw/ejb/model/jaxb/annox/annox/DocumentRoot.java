package com.tibco.bw.ejb.model.jaxb.annox.annox;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * Root object of a document. Mixed is a FeatureMap that keeps the root's content in order. The two
 * String-to-String maps hold namespace prefixes and schema locations. Package and Class are the
 * two possible top elements. setClass has no underscore, while getClass_ needs one because
 * Object.getClass() is final.
 */
public interface DocumentRoot extends EObject
{
  /**
 * Returns the value of the '<em><b>Mixed</b></em>' attribute list.
 */
FeatureMap getMixed();

/**
 * Returns the value of the '<em><b>XMLNS Prefix Map</b></em>' map.
 */
EMap<String, String> getXMLNSPrefixMap();

/**
 * Returns the value of the '<em><b>XSI Schema Location</b></em>' map.
 */
EMap<String, String> getXSISchemaLocation();

/**
 * Returns the value of the '<em><b>Package</b></em>' containment reference.
 */
Package getPackage();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.DocumentRoot#getPackage <em>Package</em>}' containment reference.
 */
void setPackage(Package value);

/**
 * Returns the value of the '<em><b>Class</b></em>' containment reference.
 */
Class getClass_();

/**
 * Sets the value of the '{@link com.tibco.bw.ejb.model.jaxb.annox.annox.DocumentRoot#getClass_ <em>Class</em>}' containment reference.
 */
void setClass(Class value);

} // DocumentRoot
