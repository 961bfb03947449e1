/*
 * EMF model interface of a column: its name, int data type, type name and a
 * DatabaseColumnsCardinality status, each readable and settable.
 */
package com.tibco.bw.palette.graphdb.model.graphdb;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>DatabaseColumnInfo</b></em>'. */
public interface DatabaseColumnInfo extends EObject {
	String getColumnName();

	void setColumnName(String value);

	int getDataType();

	void setDataType(int value);

	String getTypeName();

	void setTypeName(String value);

	DatabaseColumnsCardinality getStatus();

	void setStatus(DatabaseColumnsCardinality value);
}
