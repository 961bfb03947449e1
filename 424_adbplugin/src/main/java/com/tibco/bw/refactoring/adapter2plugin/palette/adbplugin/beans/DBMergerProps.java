/*
 * Plain data holder with no logic: each setter stores exactly what it is given and each getter
 * hands it back, with no checks, copies or defaults beyond Java's own (null for objects, false for
 * the flag). Whoever fills it decides which fields get set, so code that reads it must allow for
 * any field being null or false.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans;

import java.util.List;
import java.util.Map;

/**
 * Settings of one merger (subscriber) read from the adapter configuration; strings, lists and maps stay null until set.
 */
public class DBMergerProps {

	private String nodeName;
	private String nodeDescription;
	/**
	 * Stays false when never set, so an unset flag reads the same as an explicit false.
	 */
	private boolean allowKeys;
	private String excepTable;
	private String opaqExcepTable;
	private String destinationTable;
	/**
	 * Lists and maps are kept by reference, so changes made through a getter's result also change
	 * this object.
	 */
	private List<ColumnDetails> columnsList;
	/**
	 * Keyed per table; null means no map was ever set, which is not the same as an empty map.
	 */
	private Map<String, String> childExcpTableMap;
	private List<String> tablesList;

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

	public boolean isAllowKeys() {
		return allowKeys;
	}

	public void setAllowKeys(boolean allowKeys) {
		this.allowKeys = allowKeys;
	}

	public String getExcepTable() {
		return excepTable;
	}

	public void setExcepTable(String excepTable) {
		this.excepTable = excepTable;
	}

	public String getOpaqExcepTable() {
		return opaqExcepTable;
	}

	public void setOpaqExcepTable(String opaqExcepTable) {
		this.opaqExcepTable = opaqExcepTable;
	}

	public String getDestinationTable() {
		return destinationTable;
	}

	public void setDestinationTable(String destinationTable) {
		this.destinationTable = destinationTable;
	}

	public List<ColumnDetails> getColumnsList() {
		return columnsList;
	}

	public void setColumnsList(List<ColumnDetails> columnsList) {
		this.columnsList = columnsList;
	}

	public Map<String, String> getChildExcpTableMap() {
		return childExcpTableMap;
	}

	public void setChildExcpTableMap(Map<String, String> childExcpTableMap) {
		this.childExcpTableMap = childExcpTableMap;
	}

	public List<String> getTablesList() {
		return tablesList;
	}

	public void setTablesList(List<String> tablesList) {
		this.tablesList = tablesList;
	}
}
