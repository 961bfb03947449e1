package com.tibco.bw.palette.ejb.model.EJB;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>BaseMethodName</b></em>'.
 * @model
 * @generated
 */
public interface BaseMethodName extends EObject {
	String getMethodName();

	void setMethodName(String value);

} // BaseMethodName
