package com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util;

import java.util.LinkedList;
import java.util.List;

/**
 * This class represents a complex node in a xsd file
 * also this class contains a list of simple nodes and list of complex nodes,
 * a complex node may contain more child complex nodes or simple nodes
 */
public class Node implements INode {
	/**
	 * The root Node returned by XSDReadParse.parse never gets a name or type. Only its child lists
	 * are filled.
	 */
	private String nodeName;
	private String nodeType;
	private List<SimpleNode> simpleNodeList;
	private List<Node> complexNodeList;
	private List<Attribute> attributeList;

	/**
	 * Returns the name of a complex node
	 * 
	 * @return String
	 */
	public String getName() {
		return nodeName;
	}

	/**
	 * Returns the type of a complex node
	 * 
	 * @return String
	 */
	public String getType() {
		return nodeType;
	}

	/**
	 * Sets the type of a complex node
	 * 
	 * @param the
	 *            type to be set
	 */

	public void setType(String type) {
		this.nodeType = type;
	}

	/**
	 * Sets the name of a complex node
	 * 
	 * @param the
	 *            name to be set
	 */
	public void setName(String name) {
		this.nodeName = name;
	}

	/**
	 * Creates a list of simple nodes if not created
	 * 
	 * @return List<SimpleNode>
	 */
	public List<SimpleNode> getSimpleList() {
		// The list is created on first access and the same mutable list is returned afterwards, so
		// callers add children to it directly.
		if (simpleNodeList == null) {
			simpleNodeList = new LinkedList<>();
		}
		return simpleNodeList;
	}

	/**
	 * Creates a list of complex nodes if not created
	 * 
	 * @return List<Node>
	 */
	public List<Node> getComplexList() {
		if (complexNodeList == null) {
			complexNodeList = new LinkedList<Node>();
		}
		return complexNodeList;
	}

	/**
	 * Creates a list of attributes
	 * 
	 * @return List<Attribute>
	 */
	public List<Attribute> getAttributeList() {
		if (attributeList == null) {
			attributeList = new LinkedList<Attribute>();
		}
		return attributeList;
	}

	/**
	 * Returns the value of an attribute
	 * 
	 * @return String
	 */
	@Override
	public String getAttribute(String attributeName) {
		// The first attribute with an exactly matching name wins, so later duplicates are ignored.
		// Returns null when the list is empty or nothing matches. Every stored name must be
		// non-null.
		for (Attribute attr : getAttributeList()) {
			if (attr.getName().equals(attributeName)) {
				return attr.getValue();
			}

		}
		return null;

	}

}
