/*
 * Declares the accessors of a model object that works against two Table references, its main table
 * and a referred-object table, and carries a name, description, uuid and flags for keys, loop
 * detection, child-data publishing and the dummy marker. String settings cover publishing table,
 * storage and update modes, database and tablespace names, storage group, buffer pool, index and
 * trigger suffixes and trigger option.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface EventPoller extends SubstitutableObject {
	Table getTable();

	void setTable(Table value);

	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);

	boolean isAllowKeys();

	void setAllowKeys(boolean value);

	boolean isEnableLoopDetection();

	void setEnableLoopDetection(boolean value);

	String getPublishingTable();

	void setPublishingTable(String value);

	String getStorageMode();

	void setStorageMode(String value);

	/**
	 * The referred object is kept here as a string, separate from the Table returned by
	 * getReferredObjectTable; this interface declares no link between the two values.
	 */
	String getReferredObject();

	void setReferredObject(String value);

	String getUpdateMode();

	void setUpdateMode(String value);

	boolean isPublishChildData();

	void setPublishChildData(boolean value);

	boolean isDummyNode();

	void setDummyNode(boolean value);

	String getUuid();

	void setUuid(String value);

	Table getReferredObjectTable();

	void setReferredObjectTable(Table value);

	String getDatabaseName();

	void setDatabaseName(String value);

	String getTableSpaceName();

	void setTableSpaceName(String value);

	String getStorageGroup();

	void setStorageGroup(String value);

	String getBufferPool();

	void setBufferPool(String value);

	String getIndexSuffix();

	void setIndexSuffix(String value);

	String getTriggerSuffix();

	void setTriggerSuffix(String value);

	String getTriggerOption();

	void setTriggerOption(String value);

} // EventPoller
