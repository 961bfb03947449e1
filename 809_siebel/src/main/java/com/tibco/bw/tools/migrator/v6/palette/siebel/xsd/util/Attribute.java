/*
 * Mutable name/value pair holding one DOM attribute copied from a schema element declaration.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.xsd.util;

public class Attribute {

	private String attrName;
	private String attrValue;

	public String getName() {
		return attrName;
	}

	public void setName(String name) {
		this.attrName = name;
	}

	public String getValue() {
		return attrValue;
	}

	public void setValue(String value) {
		this.attrValue = value;
	}
}
