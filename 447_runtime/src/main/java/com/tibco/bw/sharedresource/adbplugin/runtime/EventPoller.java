package com.tibco.bw.sharedresource.adbplugin.runtime;

/**
 * Plain settings holder for an event poller. Nothing is validated, so string fields stay null and
 * flags stay false until set.
 */
public class EventPoller {

	private String name;
	private String description;
	private boolean allowKeys;
	private boolean publishChildData;
	private String updateMode;
	private String publishingTable;
	private String storageMode;
	private String referredObject;
	/**
	 * Kept apart from referredObjectTable. Setting one never updates the other.
	 */
	private Table table;
	private Table referredObjectTable;

	// ADB Table properties
	private String databaseName;
	private String tableSpaceName;
	private String storageGroup;
	private String bufferPool;
	private String indexSuffix;
	private String triggerSuffix;
	/**
	 * Read only through its getter and setter; no other member uses it.
	 */
	private String triggerOption;
	

	/**
	 * @return the triggerOption
	 */
	public String getTriggerOption() {
		return triggerOption;
	}

	/**
	 * @param triggerOption the triggerOption to set
	 */
	public void setTriggerOption(String triggerOption) {
		this.triggerOption = triggerOption;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the allowKeys
	 */
	public boolean isAllowKeys() {
		return allowKeys;
	}

	/**
	 * @param allowKeys
	 *            the allowKeys to set
	 */
	public void setAllowKeys(boolean allowKeys) {
		this.allowKeys = allowKeys;
	}

	/**
	 * @return the publishingTable
	 */
	public String getPublishingTable() {
		return publishingTable;
	}

	/**
	 * @param publishingTable
	 *            the publishingTable to set
	 */
	public void setPublishingTable(String publishingTable) {
		this.publishingTable = publishingTable;
	}

	/**
	 * @return the storageMode
	 */
	public String getStorageMode() {
		return storageMode;
	}

	/**
	 * @param storageMode
	 *            the storageMode to set
	 */
	public void setStorageMode(String storageMode) {
		this.storageMode = storageMode;
	}

	/**
	 * @return the referredObject
	 */
	public String getReferredObject() {
		return referredObject;
	}

	/**
	 * @param referredObject
	 *            the referredObject to set
	 */
	public void setReferredObject(String referredObject) {
		this.referredObject = referredObject;
	}

	/**
	 * @return the table
	 */
	public Table getTable() {
		return table;
	}

	/**
	 * @param table
	 *            the table to set
	 */
	public void setTable(Table table) {
		this.table = table;
	}

	/**
	 * @return the publishChildData
	 */
	public boolean isPublishChildData() {
		return publishChildData;
	}

	/**
	 * @param publishChildData
	 *            the publishChildData to set
	 */
	public void setPublishChildData(boolean publishChildData) {
		this.publishChildData = publishChildData;
	}

	/**
	 * @return the updateMode
	 */
	public String getUpdateMode() {
		return updateMode;
	}

	/**
	 * @param updateMode
	 *            the updateMode to set
	 */
	public void setUpdateMode(String updateMode) {
		this.updateMode = updateMode;
	}

	/**
	 * @return the referredObjectTable
	 */
	public Table getReferredObjectTable() {
		return referredObjectTable;
	}

	/**
	 * @param referredObjectTable
	 *            the referredObjectTable to set
	 */
	public void setReferredObjectTable(Table referredObjectTable) {
		this.referredObjectTable = referredObjectTable;
	}

	/**
	 * @return the databaseName
	 */
	public String getDatabaseName() {
		return databaseName;
	}

	/**
	 * @param databaseName
	 *            the databaseName to set
	 */
	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	/**
	 * @return the tableSpaceName
	 */
	public String getTableSpaceName() {
		return tableSpaceName;
	}

	/**
	 * @param tableSpaceName
	 *            the tableSpaceName to set
	 */
	public void setTableSpaceName(String tableSpaceName) {
		this.tableSpaceName = tableSpaceName;
	}

	/**
	 * @return the storageGroup
	 */
	public String getStorageGroup() {
		return storageGroup;
	}

	/**
	 * @param storageGroup
	 *            the storageGroup to set
	 */
	public void setStorageGroup(String storageGroup) {
		this.storageGroup = storageGroup;
	}

	/**
	 * @return the bufferPool
	 */
	public String getBufferPool() {
		return bufferPool;
	}

	/**
	 * @param bufferPool
	 *            the bufferPool to set
	 */
	public void setBufferPool(String bufferPool) {
		this.bufferPool = bufferPool;
	}

	/**
	 * @return the indexSuffix
	 */
	public String getIndexSuffix() {
		return indexSuffix;
	}

	/**
	 * @param indexSuffix
	 *            the indexSuffix to set
	 */
	public void setIndexSuffix(String indexSuffix) {
		this.indexSuffix = indexSuffix;
	}

	/**
	 * @return the triggerSuffix
	 */
	public String getTriggerSuffix() {
		return triggerSuffix;
	}

	/**
	 * @param triggerSuffix
	 *            the triggerSuffix to set
	 */
	public void setTriggerSuffix(String triggerSuffix) {
		this.triggerSuffix = triggerSuffix;
	}

}
