package com.tibco.bw.refactoring.adapter2plugin.palette.peoplesoft.xsd.util;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of complex type in a schema (or the schema itself): its name, and its child
 * elements in document order, those of simple type apart from those of complex type.
 */
public class Node {

	private final String name;
	private final List<SimpleNode> simpleList = new ArrayList<SimpleNode>();
	private final List<Node> complexList = new ArrayList<Node>();

	public Node(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<SimpleNode> getSimpleList() {
		return simpleList;
	}

	public List<Node> getComplexList() {
		return complexList;
	}
}
