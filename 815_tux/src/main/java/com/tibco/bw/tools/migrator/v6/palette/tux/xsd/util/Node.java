/*
 * Represents a complex-typed schema element as a tree node. Simple-typed children go into one
 * list, complex-typed children into another, and the element's own XML attributes into a third.
 */
package com.tibco.bw.tools.migrator.v6.palette.tux.xsd.util;

import java.util.LinkedList;
import java.util.List;

public class Node implements INode {

	private String nodeName;
	private String nodeType;
	private List<SimpleNode> simpleNodeList;
	private List<Node> complexNodeList;
	private List<Attribute> attributeList;

	public String getName() {
		return this.nodeName;
	}

	public String getType() {
		return this.nodeType;
	}

	public void setType(String type) {
		this.nodeType = type;
	}

	public void setName(String name) {
		this.nodeName = name;
	}

	/**
	 * Each list getter creates its list on first call, so callers can add to the result directly
	 * and never see null.
	 */
	public List<SimpleNode> getSimpleList() {
		if (simpleNodeList == null) {
			this.simpleNodeList = new LinkedList<SimpleNode>();
		}
		return this.simpleNodeList;
	}

	public List<Node> getComplexList() {
		if (complexNodeList == null) {
			this.complexNodeList = new LinkedList<Node>();
		}
		return this.complexNodeList;
	}

	public List<Attribute> getAttributeList() {
		if (attributeList == null) {
			this.attributeList = new LinkedList<Attribute>();
		}
		return this.attributeList;
	}

	@Override
	public String getAttribute(String attributeName) {

		// Scans in list order, so the first attribute whose name equals the argument wins; null is
		// returned when none matches.
		for (Attribute attribute : getAttributeList()) {
			if (attribute.getName().equals(attributeName)) {
				return attribute.getValue();
			}
		}
		return null;
	}
}
