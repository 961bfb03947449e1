/*
 * Tree node for a complex schema element, holding its name, its type name, child simple elements,
 * nested complex elements and the element's copied attributes. The lists are created lazily on
 * first access and returned live. Callers build the tree by adding to them directly.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.xsd.util;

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

	public List<SimpleNode> getSimpleList() {
		if (this.simpleNodeList == null) {
			this.simpleNodeList = new LinkedList<SimpleNode>();
		}
		return this.simpleNodeList;
	}

	public List<Node> getComplexList() {
		if (this.complexNodeList == null) {
			this.complexNodeList = new LinkedList<Node>();
		}
		return this.complexNodeList;
	}
	
	public List<Attribute> getAttributeList() {
		if (this.attributeList == null) {
			this.attributeList = new LinkedList<Attribute>();
		}
		return this.attributeList;
	}

	@Override
	public String getAttribute(String attributeName) {
		
		// Linear scan that returns the value of the first attribute whose name matches, or null
		// when none matches.
		for (Attribute attribute : getAttributeList()) {
			if (attribute.getName().equals(attributeName)) {
				return attribute.getValue();
			}
		}
		
		return null;
	}
}
