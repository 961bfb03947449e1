package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * This class has the bizobject schema details which contains name, its
 * attributes and other business objects as child nodes, along with required
 * getters and setters.
 * 
 */
public class CISchema {

	private String name;
	private List<CIAttribute> attributeList;

	/**
	 * Nested child schemas make this a tree, and each child carries its own attributes and
	 * children.
	 */
	private List<CISchema> childList;

	/**
	 * Both lists start empty, so a fresh node never returns null from its list getters.
	 */
	public CISchema(String name) {
		this.attributeList = new ArrayList<CIAttribute>();
		this.childList = new ArrayList<CISchema>();
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the live list, so adding to it changes this schema directly.
	 */
	public List<CIAttribute> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(List<CIAttribute> attributeList) {
		this.attributeList = attributeList;
	}

	public List<CISchema> getChildList() {
		return childList;
	}

	public void setChildList(List<CISchema> childList) {
		this.childList = childList;
	}
}
