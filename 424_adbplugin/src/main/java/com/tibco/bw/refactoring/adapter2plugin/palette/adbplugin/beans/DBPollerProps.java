/*
 * Carries the settings of one poller node as a mutable bean: names, storage and update modes,
 * source and publishing tables, boolean switches, and lists of columns, tables, child table names
 * and associations. Nothing is computed or validated here. Each getter returns exactly what the
 * matching setter stored, which is null for object fields that were never set and false for
 * booleans that were never set. Collection setters keep the caller's reference, so a change made
 * through either side is visible to the other.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans;

import java.util.List;
import java.util.Map;

public class DBPollerProps {
	
	private String nodeName;
	private String nodeDescription;
	private String storageMode;
	private String publishingTable;
	private boolean pubChildData;
	private String sourceTable;
	private boolean enableLoopDetection;
	/**
	 * This is a primitive boolean, so it reads false until setAllowKeys is called. Unlike the
	 * merger migration, nothing here defaults it to true.
	 */
	private boolean allowKeys;
	private String updateMode;
	
	private String refObject;

	/**
	 * Each ColumnDetails entry carries its own table name, use flag and key flags, so one list can
	 * hold columns from several tables.
	 */
	private List<ColumnDetails> columnsList;
	private List<String> tablesList;
	private List<String> childTableNames;
	private List<AssociationInfo> associations;
	/**
	 * Both keys and values are strings. The bean places no rule on the keys, and an unset map
	 * reads as null.
	 */
	private Map<String, String> childTableOrderByMap;

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getNodeDescription() {
		return nodeDescription;
	}

	public void setNodeDescription(String nodeDescription) {
		this.nodeDescription = nodeDescription;
	}

	public String getStorageMode() {
		return storageMode;
	}

	public void setStorageMode(String storageMode) {
		this.storageMode = storageMode;
	}

	public String getPublishingTable() {
		return publishingTable;
	}

	public void setPublishingTable(String publishingTable) {
		this.publishingTable = publishingTable;
	}

	public boolean isPubChildData() {
		return pubChildData;
	}

	public void setPubChildData(boolean pubChildData) {
		this.pubChildData = pubChildData;
	}

	public String getSourceTable() {
		return sourceTable;
	}

	public void setSourceTable(String sourceTable) {
		this.sourceTable = sourceTable;
	}

	public boolean isEnableLoopDetection() {
		return enableLoopDetection;
	}

	public void setEnableLoopDetection(boolean enableLoopDetection) {
		this.enableLoopDetection = enableLoopDetection;
	}

	public String getUpdateMode() {
		return updateMode;
	}

	public void setUpdateMode(String updateMode) {
		this.updateMode = updateMode;
	}

	public boolean isAllowKeys() {
		return allowKeys;
	}

	public void setAllowKeys(boolean allowKeys) {
		this.allowKeys = allowKeys;
	}

	public String getRefObject() {
		return refObject;
	}

	public void setRefObject(String refObject) {
		this.refObject = refObject;
	}

	public List<ColumnDetails> getColumnsList() {
		return columnsList;
	}

	public void setColumnsList(List<ColumnDetails> columnsList) {
		this.columnsList = columnsList;
	}

	public Map<String, String> getChildTableOrderByMap() {
		return childTableOrderByMap;
	}

	public void setChildTableOrderByMap(Map<String, String> childTableOrderByMap) {
		this.childTableOrderByMap = childTableOrderByMap;
	}

	public List<String> getTablesList() {
		return tablesList;
	}

	public void setTablesList(List<String> tablesList) {
		this.tablesList = tablesList;
	}

	public List<String> getChildTableNames() {
		return childTableNames;
	}

	public void setChildTableNames(List<String> childTableNames) {
		this.childTableNames = childTableNames;
	}

	public List<AssociationInfo> getAssociations() {
		return associations;
	}

	public void setAssociations(List<AssociationInfo> associations) {
		this.associations = associations;
	}
	
}
