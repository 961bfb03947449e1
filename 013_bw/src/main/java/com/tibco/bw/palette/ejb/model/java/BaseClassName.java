package com.tibco.bw.palette.ejb.model.java;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>BaseClassName</b></em>'.
 * @model
 * @generated
 */
public interface BaseClassName extends EObject {
	String getClassName();

	void setClassName(String value);

	EList<String> getExceptionTypes();

} // BaseClassName
