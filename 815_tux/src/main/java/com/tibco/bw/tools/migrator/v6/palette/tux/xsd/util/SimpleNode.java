/*
 * Represents a simple-typed schema element as a leaf: its name, type name and XML attributes, with
 * the same by-name attribute lookup as Node.
 */
package com.tibco.bw.tools.migrator.v6.palette.tux.xsd.util;

import java.util.LinkedList;
import java.util.List;

public class SimpleNode implements INode {

	private String simpleNodeName;
	private String simpleNodeType;
	private List<Attribute> attributeList;

	public String getType() {

		return this.simpleNodeType;
	}

	public void setType(String type) {

		this.simpleNodeType = type;
	}

	public String getName() {

		return this.simpleNodeName;
	}

	public void setName(String name) {

		this.simpleNodeName = name;
	}

	public List<Attribute> getAttributeList() {
		// Created lazily on first access, so callers never get null.
		if (attributeList == null) {
			this.attributeList = new LinkedList<Attribute>();
		}
		return this.attributeList;
	}

	@Override
	public String getAttribute(String attributeName) {

		// Returns the value of the first attribute named attributeName, or null when none matches.
		for (Attribute attribute : getAttributeList()) {
			if (attribute.getName().equals(attributeName)) {
				return attribute.getValue();
			}
		}
		return null;
	}

}
