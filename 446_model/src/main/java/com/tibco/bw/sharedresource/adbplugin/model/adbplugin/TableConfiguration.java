/*
 * Declares a recursive table configuration: a name, a column-order string, a child exception table
 * name, and two lists, of column rows and of nested child configurations, both edited in place.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface TableConfiguration extends SubstitutableObject {

	EList<TableColumnRow> getRows();

	EList<TableConfiguration> getChild();

	String getName();

	void setName(String value);

	String getColumnOrder();

	void setColumnOrder(String value);

	String getChildExceptionTableName();

	void setChildExceptionTableName(String value);

} // TableConfiguration
