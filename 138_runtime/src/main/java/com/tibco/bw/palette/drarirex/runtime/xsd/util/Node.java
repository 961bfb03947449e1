package com.tibco.bw.palette.drarirex.runtime.xsd.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Represents a complex element in the XSD.
 *
 */

public class Node implements INode {

	private String name;

	private String type;

	private List<SimpleNode> simpleList;

	private List<Node> complexList;

	private List<Attribute> attributeList;

	/**
	 * Returns the name of the node.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the type of the node.
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the type of the node.
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Sets the name of the node.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the list of the simple children contained in this node.
	 */
	public List<SimpleNode> getSimpleList() {
		// Created on first access, so this never returns null and callers add children straight
		// into the returned list.
		if (simpleList == null) {
			simpleList = new LinkedList<SimpleNode>();
		}
		return simpleList;
	}

	/**
	 * Returns the list of the complex children contained in this node.
	 */
	public List<Node> getComplexList() {
		// Created on first access, so this never returns null and callers add children straight
		// into the returned list.
		if (complexList == null) {
			complexList = new LinkedList<Node>();
		}
		return complexList;
	}

	/**
	 * Returns the list of the attributes of this node.
	 */
	public List<Attribute> getAttributeList() {
		// Created on first access, so this never returns null and callers add attributes straight
		// into the returned list.
		if (attributeList == null) {
			attributeList = new LinkedList<Attribute>();
		}
		return attributeList;
	}

	/**
	 * Returns the value of the attribute whose name equals to the parameter passed in the function. If the attribute is not present, returns null.
	 */

	@Override
	public String getAttribute(String name2) {
		Iterator<Attribute> it = getAttributeList().iterator();
		Attribute attribute;
		while (it.hasNext()) {
			attribute = it.next();
			// The name match is case-sensitive, and the first attribute with that name wins.
			if (attribute.getName().equals(name2))
				return attribute.getValue();
		}
		return null;
	}

}
