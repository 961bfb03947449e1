/*
 * Declares per-column settings: name, type, database type, join target, owning table name and
 * procedure parameter type as strings, and flags for user key, update trigger, use, child table
 * and primary key; the cursor-column setting is typed as a String.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface TableColumnRow extends SubstitutableObject {

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	String getJoinTo();

	void setJoinTo(String value);

	boolean isUserKey();

	void setUserKey(boolean value);

	boolean isUpdateTrigger();

	void setUpdateTrigger(boolean value);

	String getTableName();

	void setTableName(String value);

	boolean isUse();

	void setUse(boolean value);

	String getDbType();

	void setDbType(String value);

	boolean isChildTable();

	void setChildTable(boolean value);

	boolean isPrimaryKey();

	void setPrimaryKey(boolean value);

	String getProcParamType();

	void setProcParamType(String value);

	String getIsCursorColumn();

	void setIsCursorColumn(String value);

} // TableColumnRow
