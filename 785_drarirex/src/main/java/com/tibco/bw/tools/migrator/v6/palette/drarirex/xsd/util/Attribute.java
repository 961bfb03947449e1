package com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util;

/**
 * This class holds attribute data of an element
 * and contains its getter and setter methods.
 */
public class Attribute {
	/**
	 * Both fields stay null until set. Node and SimpleNode call equals on the stored name during
	 * lookup, so the name must be set before any lookup.
	 */
	private String attrName;// holds the name of an attribute
	private String attrValue;// holds the value of an attribute

	/**
	 * Returns the name of the attribute
	 * 
	 * @return String
	 */
	public String getName() {
		return attrName;
	}

	/**
	 * Sets the name of the attribute
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.attrName = name;
	}

	/**
	 * Returns the value of an attribute
	 * 
	 * @return String
	 */
	public String getValue() {
		return attrValue;
	}

	/**
	 * Sets the value of an attribute
	 * 
	 * @param value
	 */
	public void setValue(String value) {
		this.attrValue = value;
	}

}
