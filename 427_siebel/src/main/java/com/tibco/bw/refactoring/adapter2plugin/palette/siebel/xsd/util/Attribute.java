/*
 * A mutable name and value pair for one XML attribute; both fields stay null until set.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.xsd.util;

public class Attribute {
	
	private String attrName;
	private String attrValue;
	
	public Attribute(){
		
	}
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
