/*
 * Holds one name/value pair copied from an XML attribute; both fields stay null until set.
 */
package com.tibco.bw.tools.migrator.v6.palette.tux.xsd.util;

public class Attribute {

	private String attrName;

	private String attrValue;

	public String getName() {
		return this.attrName;
	}

	public void setName(String name) {

		this.attrName = name;

	}

	public String getValue() {

		return this.attrValue;
	}

	public void setValue(String value) {

		this.attrValue = value;
	}
}
