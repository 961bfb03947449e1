package com.tibco.bw.sharedresource.adbplugin.design.actions;

import java.util.TreeMap;

/**
 * A database object (a table, a procedure or one of their columns) as the configuration pages
 * show it: its connection's values (such as dbType) and its other values (such as dataType,
 * colSize and declDigit of a column).
 */
public class AppInfo {

	private TreeMap<String, Object> connMap = new TreeMap<String, Object>();
	private TreeMap<String, String> otherMap = new TreeMap<String, String>();

	public TreeMap<String, Object> getConnMap() {
		return connMap;
	}

	public TreeMap<String, String> getOtherMap() {
		return otherMap;
	}
}
