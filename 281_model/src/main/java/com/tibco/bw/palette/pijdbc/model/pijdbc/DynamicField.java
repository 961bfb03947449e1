/*
 * EMF model interface for one schema field: a string ID, type and value, plus a boolean select
 * flag.
 */
package com.tibco.bw.palette.pijdbc.model.pijdbc;

import org.eclipse.emf.ecore.EObject;

public interface DynamicField extends EObject {
	String getFieldID();
	void setFieldID(String value);
	
	String getFieldType();
	void setFieldType(String value);

	String getFieldValue();
	void setFieldValue(String value);

	boolean isIsSelect();
	void setIsSelect(boolean value);
}
