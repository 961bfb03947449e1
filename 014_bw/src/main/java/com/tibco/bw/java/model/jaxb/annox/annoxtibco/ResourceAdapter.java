package com.tibco.bw.java.model.jaxb.annox.annoxtibco;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Resource Adapter</b></em>'.
 * @see com.tibco.bw.java.model.jaxb.annox.annoxtibco.AnnoxtibcoPackage#getResourceAdapter()
 * @generated
 */
public interface ResourceAdapter extends EObject {
	String getMessageListenerType();

	void setMessageListenerType(String value);

	String getActivationSpecType();

	void setActivationSpecType(String value);

} // ResourceAdapter
