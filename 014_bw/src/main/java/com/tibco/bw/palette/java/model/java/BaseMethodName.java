package com.tibco.bw.palette.java.model.java;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>BaseMethodName</b></em>'.
 * @model
 * @generated
 */
public interface BaseMethodName extends EObject {
	String getMethodName();

	void setMethodName(String value);

	boolean isIsNewActivity();

	void setIsNewActivity(boolean value);

} // BaseMethodName
