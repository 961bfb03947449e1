/*
 * The configuration of the Generate Error activity: the name of its error schema variable.
 */
package com.tibco.bw.palette.generalactivities.model;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>GenerateError</b></em>'. */
public interface GenerateError extends EObject {
	String getErrorSchemaVarName();

	void setErrorSchemaVarName(String newErrorSchemaVarName);
}
