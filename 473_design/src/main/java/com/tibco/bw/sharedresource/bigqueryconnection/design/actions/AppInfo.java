package com.tibco.bw.sharedresource.bigqueryconnection.design.actions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * What the editor knows of a table or column that the connection introspected: its names, the
 * connection values it was read with (project and dataset ids) and its other properties (its data
 * type among them). A table holds its columns, each column its table; the user picks the columns
 * to use.
 */
public class AppInfo {

	private String displayName;
	private String description;
	private Object adapterType;
	private Map<String, String> connMap = new HashMap<String, String>();
	private TreeMap<String, String> otherMap = new TreeMap<String, String>();
	private String boType;
	private List<AppInfo> columnList;
	private AppInfo parent;
	private String dataType;
	private String mode;
	private boolean use = true;
	private boolean userKey;

	public AppInfo() {
	}

	public AppInfo(String displayName, Object adapterType) {
		this.displayName = displayName;
		this.adapterType = adapterType;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Object getAdapterType() {
		return adapterType;
	}

	public void setAdapterType(Object adapterType) {
		this.adapterType = adapterType;
	}

	public Map<String, String> getConnMap() {
		return connMap;
	}

	public void setConnMap(Map<String, String> connMap) {
		this.connMap = connMap;
	}

	public TreeMap<String, String> getOtherMap() {
		return otherMap;
	}

	public void setOtherMap(TreeMap<String, String> otherMap) {
		this.otherMap = otherMap;
	}

	public void setBoType(String boType) {
		this.boType = boType;
	}

	public List<AppInfo> getColumnList() {
		return columnList;
	}

	public void setColumnList(List<AppInfo> columnList) {
		this.columnList = columnList;
	}

	public AppInfo getParent() {
		return parent;
	}

	public void setParent(AppInfo parent) {
		this.parent = parent;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public boolean isUse() {
		return use;
	}

	public void setUse(boolean use) {
		this.use = use;
	}

	/** Whether the column is one of the table's keys; columns read from BigQuery are not. */
	public boolean isUserKey() {
		return userKey;
	}
}
