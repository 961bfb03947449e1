/*
 * Declares the property accessors of a model object that references a Table and carries a name,
 * description, uuid, two boolean flags, and string settings for database, tablespace, LOB
 * tablespace and exception-table names, each as a getter and setter pair;
 * AdbpluginFactoryImpl.createDBMerger builds instances.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface DBMerger extends SubstitutableObject {
	Table getTable();

	void setTable(Table value);

	String getName();

	void setName(String string);

	String getDescription();

	void setDescription(String string);

	boolean isAllowKeys();

	void setAllowKeys(boolean value);

	boolean isDummyNode();

	void setDummyNode(boolean value);

	String getUuid();

	void setUuid(String value);

	String getDatabaseName();

	void setDatabaseName(String value);

	String getTableSpaceName();

	void setTableSpaceName(String value);

	String getLobTableSpaceName();

	void setLobTableSpaceName(String value);

	String getExceptionTableName();

	void setExceptionTableName(String value);

	String getOpaqueExceptionTableName();

	void setOpaqueExceptionTableName(String value);

} // DBMerger
