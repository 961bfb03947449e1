/*
 * Leaf node for a schema element with a simple type, holding its name, its type name and its
 * copied attributes.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.xsd.util;

import java.util.LinkedList;
import java.util.List;

public class SimpleNode implements INode{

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

	/**
	 * Created on first call and returned live, so it is never null and additions go straight into
	 * this node.
	 */
	public List<Attribute> getAttributeList() {
		if (this.attributeList == null) {
			this.attributeList = new LinkedList<Attribute>();
		}
		return this.attributeList;
	}

	@Override
	public String getAttribute(String attributeName) {
		for (Attribute attribute : getAttributeList()) {
			if (attribute.getName().equals(attributeName)) {
				return attribute.getValue();
			}
		}
		return null;
	}
}
