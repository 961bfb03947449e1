package com.tibco.bw.palette.saphanadb.odata.runtime.output;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of the activity's output schema: its name, and its children in schema order, each a
 * nested SchemaNode (a complex element) or the name of a simple element.
 */
public class SchemaNode {

	private String name;
	private final List<Object> children = new ArrayList<Object>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Object> getChildren() {
		return children;
	}
}
