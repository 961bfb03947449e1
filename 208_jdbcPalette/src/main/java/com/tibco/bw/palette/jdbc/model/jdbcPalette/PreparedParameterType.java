/*
 * EMF model of one prepared statement parameter: its name, an integer data type code, and the text
 * shown for that type.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import org.eclipse.emf.ecore.EObject;

public interface PreparedParameterType extends EObject
{
	String getParameterName();

	void setParameterName(String value);

	int getDataType();

	void setDataType(int value);

	String getDataTypeDisplayValue();

	void setDataTypeDisplayValue(String value);

}
