package com.tibco.bw.palette.java.model.java;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>JavaActivityParameter</b></em>'.
 * @model
 * @generated
 */
public interface JavaActivityParameter extends EObject {
	String getParameterName();

	void setParameterName(String value);

	String getParameterDataType();

	void setParameterDataType(String value);

	String getParameterCardinality();

	void setParameterCardinality(String value);

	String getParameterType();

	void setParameterType(String value);

} // JavaActivityParameter
