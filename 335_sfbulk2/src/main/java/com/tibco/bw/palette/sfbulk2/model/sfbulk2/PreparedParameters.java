/*
 * EMF model element for one entry in a bulk query's prepared-parameter list, holding a name, an
 * int type code and that type's display text.
 */
package com.tibco.bw.palette.sfbulk2.model.sfbulk2;

import org.eclipse.emf.ecore.EObject;

public interface PreparedParameters extends EObject {
   
	String getParameterName();

	void setParameterName(String name);

	int getDataType();

	void setDataType(int dataType);

	String getDataTypeDisplayValue();

	void setDataTypeDisplayValue(String dataTypeDisplayValue);

}
