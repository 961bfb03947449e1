/*
 * Model for a select statement activity. It inherits the SQL text, parameters and shared resource
 * settings from JDBCStatementActivity and adds a row limit, nil and subset flags, and a column
 * metadata list.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import org.eclipse.emf.common.util.EList;

public interface JDBCQueryActivity extends JDBCStatementActivity
{
	int getMaxRows();
	void setMaxRows(int value);

	boolean isUseNil();
	void setUseNil(boolean value);

	boolean isProcessInSubsets();
	void setProcessInSubsets(boolean value);

	EList<DatabaseColumnInfo> getColumnMetadata();

}
