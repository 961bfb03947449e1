/*
 * EMF model of a prepared parameter: its name, an int data type and a display value for that type.
 */
package com.tibco.bw.palette.graphdb.model.graphdb;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>PreparedParameterType</b></em>'. */
public interface PreparedParameterType extends EObject {
	String getParameterName();

	void setParameterName(String value);

	int getDataType();

	void setDataType(int value);

	String getDataTypeDisplayValue();

	void setDataTypeDisplayValue(String value);
}
