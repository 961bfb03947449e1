/*
 * Attribute that holds a table name and a list of nested Attribute entries.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.common.util.EList;

public interface TableTypeAttribute extends Attribute {

	String getTableName();

	void setTableName(String value);

	EList<Attribute> getAttributeRef();
}
