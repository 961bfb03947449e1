/*
 * EMF model object holding one prepared parameter's name, numeric data type and display text.
 */
package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette;

import org.eclipse.emf.ecore.EObject;

public interface PreparedParameterType extends EObject {
	
	String getParameterName();
	void setParameterName(String parameterName);
	
	/**
	 * The type is an int code; its readable label is stored separately in the display value.
	 */
	int getDataType();
	void setDataType(int dataType);
	
	String getDataTypeDisplayValue();
	void setDataTypeDisplayValue(String dataTypeDisplayValue);

}
