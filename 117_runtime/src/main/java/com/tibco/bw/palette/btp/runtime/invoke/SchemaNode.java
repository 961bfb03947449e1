package com.tibco.bw.palette.btp.runtime.invoke;

import java.util.ArrayList;

/**
 * An element of the activity's output schema: its name, the kind of its type (Integer, String,
 * Boolean, Double, Long or Complex) and, for a complex element, its child elements in schema order.
 */
public class SchemaNode {

	private String name;
	private String type;
	private ArrayList<SchemaNode> children = new ArrayList<SchemaNode>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ArrayList<SchemaNode> getChildren() {
		return children;
	}

	public void setChildren(ArrayList<SchemaNode> children) {
		this.children = children;
	}
}
