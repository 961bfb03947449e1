/*
 * EMF model object for one database column: its name, integer data type code, type name, position
 * index, and a DatabaseColumnsCardinality status saying whether the element is required, nillable
 * or optional.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import org.eclipse.emf.ecore.EObject;

public interface DatabaseColumnInfo extends EObject
{
	
	String getColumnName();

	
	void setColumnName(String value);

	
	int getDataType();

	
	void setDataType(int value);

	
	String getTypeName();

	
	void setTypeName(String value);

	
	DatabaseColumnsCardinality getStatus();

	
	void setStatus(DatabaseColumnsCardinality value);

	
	int getColumnIndex();

	
	void setColumnIndex(int value);

}
