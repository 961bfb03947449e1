package com.tibco.bw.palette.ejb.model.java;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>JavaInitParameter</b></em>'.
 * @model
 * @generated
 */
public interface JavaInitParameter extends EObject {
	String getParamName();

	void setParamName(String value);

	String getParamType();

	void setParamType(String value);

	String getParamValue();

	void setParamValue(String value);

} // JavaInitParameter
