/*
 * Adds to FileSchema the strip-blanks flag, the identifier type code, the field list and a tree of
 * child schemas; the factory nests children through setChildList and fills fields through
 * getAttrList.
 */
package com.tibco.bw.sharedresource.fileplugin.runtime;

import java.util.ArrayList;
import java.util.List;

public class ReadSchema extends FileSchema {

	private boolean stripBlanks;

	private String identifierType;

	/**
	 * Created at construction because setChildList adds to it directly; getChildList recreates it
	 * only if it is null.
	 */
	private List<ReadSchema> childList = new ArrayList<>();

	private List<ReadAttr> attrList;

	public boolean isStripBlanks() {
		return stripBlanks;
	}

	public void setStripBlanks(boolean stripBlanks) {
		this.stripBlanks = stripBlanks;
	}

	public String getIdentifierType() {
		return identifierType;
	}

	public void setIdentifierType(String identifierType) {
		this.identifierType = identifierType;
	}

	public List<ReadSchema> getChildList() {
		if (null == childList) {
			childList = new ArrayList<>();
		}
		return childList;
	}

	/**
	 * Appends one child despite the setter name; repeated calls keep the children in call order.
	 */
	public void setChildList(ReadSchema child) {
		childList.add(child);
	}

	public List<ReadAttr> getAttrList() {
		if (null == attrList) {
			attrList = new ArrayList<>();
		}
		return attrList;
	}

	@Override
	public String toString() {
		return getName() + " [Strip Blanks=" + stripBlanks
				+ ", Identifier Type=" + identifierType
				+ ", List of Child Schemas=" + childList
				+ ", List of Attributes=" + attrList + "]";
	}


}
