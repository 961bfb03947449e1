package com.tibco.bw.sharedresource.bigqueryconnection.design.actions;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * What the editor knows of a table or column that the connection introspected: its names, the
 * connection values it was read with (project and dataset ids) and its other properties (its data
 * type among them).
 */
public class AppInfo {

	private String displayName;
	private String description;
	private Object adapterType;
	private Map<String, Object> connMap = new HashMap<String, Object>();
	private TreeMap<String, String> otherMap = new TreeMap<String, String>();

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

	public Map<String, Object> getConnMap() {
		return connMap;
	}

	public void setConnMap(Map<String, Object> connMap) {
		this.connMap = connMap;
	}

	public TreeMap<String, String> getOtherMap() {
		return otherMap;
	}

	public void setOtherMap(TreeMap<String, String> otherMap) {
		this.otherMap = otherMap;
	}
}
