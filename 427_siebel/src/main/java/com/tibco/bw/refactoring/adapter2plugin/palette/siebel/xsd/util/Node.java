/*
 * Tree node for a complex-typed element, with a name, a type name, its attributes, and separate
 * lists of simple-typed and complex-typed children. Each list is created on the first call to its
 * getter, so the getters never return null and callers add to the returned list directly.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.xsd.util;

import java.util.LinkedList;
import java.util.List;

public class Node implements INode{
	
	private String nodeName;
	private String nodeType;
	private List<SimpleNode> simpleNodeList;
	private List<Node> complexNodeList;
	private List<Attribute> attributeList;
	
	public Node(){
		
	}
	
	public String getName() {
		return nodeName;
	}
	public String getType() {
		return nodeType;
	}
	public void setType(String type) {
		this.nodeType = type;
	}
	public void setName(String name) {
		this.nodeName = name;
	}
	public List<SimpleNode> getSimpleList() {
		if(null == simpleNodeList){
			simpleNodeList = new LinkedList<SimpleNode>();
		}
		return simpleNodeList;
	}
	public List<Node> getComplexList() {
		if(null == complexNodeList){
			complexNodeList = new LinkedList<Node>();
		}
		return complexNodeList;
	}
	
	public List<Attribute> getAttributeList() {
		if(null == attributeList){
			attributeList = new LinkedList<Attribute>();
		}
		return attributeList;
	}

	/**
	 * Returns the value of the first attribute whose name equals attrName, or null if none
	 * matches; every stored attribute must have a non-null name.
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
