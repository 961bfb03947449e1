/*
 * Leaf node for a simple-typed element, with a name, a type name and an attribute list created on
 * the first call to its getter, so that getter never returns null.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.xsd.util;

import java.util.LinkedList;
import java.util.List;

public class SimpleNode implements INode{
	
	private String simpleNodeName;
	private String simpleNodeType;
	private List<Attribute> attributeList;
	
	public SimpleNode(){
		
	}
	
	public String getType() {
		return simpleNodeType;
	}
	public void setType(String type) {
		this.simpleNodeType = type;
	}
	public String getName() {
		return simpleNodeName;
	}
	public void setName(String name) {
		this.simpleNodeName = name;
	}

	public List<Attribute> getAttributeList() {
		if(null == attributeList){
			attributeList = new LinkedList<Attribute>();
		}
		return attributeList;
	}

	/**
	 * Same lookup as Node: the first attribute with a matching name wins, and null means no match.
	 */
	public String getAttribute(String attrName) {
		String value = null;
		
		for(Attribute attribute :getAttributeList()){
			if(attribute.getName().equals(attrName)){
				value = attribute.getValue();
				break;
			}
				
		}
		return value;
	}

}
