package com.tibco.bw.java.model.jaxb.annox.annoxtibco;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A representation of the model object '<em><b>Document Root</b></em>'.
 * @see com.tibco.bw.java.model.jaxb.annox.annoxtibco.AnnoxtibcoPackage#getDocumentRoot()
 * @generated
 */
public interface DocumentRoot extends EObject {
	FeatureMap getMixed();

	EMap<String, String> getXMLNSPrefixMap();

	EMap<String, String> getXSISchemaLocation();

	EList<ResourceAdapter> getResourceAdapter();

	EList<UserTransaction> getUserTransaction();

} // DocumentRoot
