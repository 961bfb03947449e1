package com.tibco.bw.palette.ejb.model.java;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>BaseSchemaPath</b></em>'.
 * @model
 * @generated
 */
public interface BaseSchemaPath extends EObject {
	String getSchemaPath();

	void setSchemaPath(String value);

} // BaseSchemaPath
