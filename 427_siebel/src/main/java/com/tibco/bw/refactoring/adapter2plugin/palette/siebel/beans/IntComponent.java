/*
 * Mutable node of a component tree. It holds string fields for its own name and its parent's name,
 * set through plain setters, and a child list that links nodes downward. There is no parent
 * reference; the only way back up is the parent-name strings.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans;

import java.util.ArrayList;
import java.util.List;

public class IntComponent {
	
	private String name;

	private String parentName;

	private String intObjectName;

	private String intCompName;

	private String parentIntCompName;
	
	private String intCompXmlTag;
	
	private List<IntComponent> intComponentList;
	
	
	/**
	 * Creates the list on the first call and returns that same instance afterwards, so callers add
	 * children by changing the returned list, and it is never null.
	 */
	public List<IntComponent> getChildList()
	{
		if (null == intComponentList)
		{
			intComponentList = new ArrayList<IntComponent>();
		}
		return intComponentList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getIntObjectName() {
		return intObjectName;
	}

	public void setIntObjectName(String intObjectName) {
		this.intObjectName = intObjectName;
	}

	public String getIntCompName() {
		return intCompName;
	}

	public void setIntCompName(String intCompName) {
		this.intCompName = intCompName;
	}

	public String getParentIntCompName() {
		return parentIntCompName;
	}

	public void setParentIntCompName(String parentIntCompName) {
		this.parentIntCompName = parentIntCompName;
	}
	public String getIntCompXmlTag() {
		return intCompXmlTag;
	}
	public void setIntCompXmlTag(String intCompXmlTag) {
		this.intCompXmlTag = intCompXmlTag;
	}
	
	
}
