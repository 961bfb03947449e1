package com.tibco.bw.palette.ejb.model.EJB;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>MethodParameter</b></em>'.
 * @model
 * @generated
 */
public interface MethodParameter extends EObject {
	String getParamName();

	void setParamName(String value);

	String getParamType();

	void setParamType(String value);

} // MethodParameter
