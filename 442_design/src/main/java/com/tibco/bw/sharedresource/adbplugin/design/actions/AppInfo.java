package com.tibco.bw.sharedresource.adbplugin.design.actions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A database object that the fetch wizards read (a table, a procedure) or one of its columns or
 * parameters: its name, kind, the connection it came from and its column properties.
 */
public class AppInfo {

	// empty until an object is chosen: the wizards' pages show it and compare the next choice with it
	private String displayName = "";
	private String adapterType;
	private String boType;
	private String description;
	private Map<String, String> connMap = new LinkedHashMap<String, String>();
	private TreeMap<String, String> otherMap = new TreeMap<String, String>();
	private List<AppInfo> childs = new ArrayList<AppInfo>();
	private AppInfo parent;
	// Every column starts checked; the edit page unchecks the ones left out
	private boolean use = true;

	public AppInfo() {
	}

	public AppInfo(String displayName, String adapterType) {
		this.displayName = displayName;
		this.adapterType = adapterType;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getAdapterType() {
		return adapterType;
	}

	public void setAdapterType(String adapterType) {
		this.adapterType = adapterType;
	}

	public String getBoType() {
		return boType;
	}

	public void setBoType(String boType) {
		this.boType = boType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public List<AppInfo> getChilds() {
		return childs;
	}

	public void setChilds(List<AppInfo> childs) {
		this.childs = childs;
	}

	public AppInfo getParent() {
		return parent;
	}

	public void setParent(AppInfo parent) {
		this.parent = parent;
	}

	public boolean isUse() {
		return use;
	}

	public void setUse(boolean use) {
		this.use = use;
	}

	/** The database's name of the column's type, as its row of the schema keeps it (the "ObjectType" of the other map). */
	public String getDataType() {
		return otherMap.get("ObjectType");
	}
}
