package com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * One schema of the adapter's business object model: its name and the schemas nested in it, in
 * the order of the BO file.
 */
public class Node {

	private String schemaName;

	private final List<Node> childList = new ArrayList<Node>();

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public List<Node> getChildList() {
		return childList;
	}
}
