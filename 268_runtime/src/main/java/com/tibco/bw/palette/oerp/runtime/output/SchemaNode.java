package com.tibco.bw.palette.oerp.runtime.output;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of the activity's output schema: its name and its child elements in schema order.
 */
public class SchemaNode {

	private String name;
	private final List<SchemaNode> children = new ArrayList<SchemaNode>();

	public void setName(String name) {
		this.name = name;
	}

	public List<SchemaNode> getChildren() {
		return children;
	}
}
