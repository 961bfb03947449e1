package com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util;

import java.util.LinkedList;
import java.util.List;

/**
 * This class represents a simple node in a xsd file
 * it does not contain other simple or complex nodes
 */
public class SimpleNode implements INode {
	private String simpleNodeName;// holds the simpleNodeName
	private String simpleNodeType;// holds the simpleNodeType
	private List<Attribute> attributeList; // holds list of attributes

	/**
	 * Returns type of a simple node
	 * 
	 * @return String
	 */
	public String getType() {
		return simpleNodeType;
	}

	/**
	 * Sets the type of a simple node
	 * 
	 * @param type
	 */
	public void setType(String type) {
		this.simpleNodeType = type;
	}

	/**
	 * Returns name of a simple node
	 * 
	 * @return String
	 */
	public String getName() {
		return simpleNodeName;
	}

	/**
	 * Sets the name of the node
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.simpleNodeName = name;
	}

	/**
	 * Returns list of attributes, creating it if not created
	 * 
	 * @return List<Attribute>
	 */
	public List<Attribute> getAttributeList() {
		// The list is created on first access and the same mutable list is returned afterwards, so
		// the parser adds attributes to it directly.
		if (attributeList == null) {
			attributeList = new LinkedList<Attribute>();
		}
		return attributeList;
	}

	/**
	 * Return attribute value for a given attribute name
	 * 
	 * @param attributeName
	 * @return String
	 */
	@Override
	public String getAttribute(String attributeName) {
		// The first attribute with an exactly matching name wins, so later duplicates are ignored.
		// Returns null when none match. Stored names must be non-null.
		for (Attribute attr : getAttributeList()) {
			if (attr.getName().equals(attributeName)) {
				return attr.getValue();
			}

		}
		return null;

	}

}
