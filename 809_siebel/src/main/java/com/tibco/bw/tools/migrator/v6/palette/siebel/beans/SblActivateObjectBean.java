/*
 * Holds six text values for one activated business component: its own name, its business object
 * and component, its parent's name and component, and a multi-value link, each null until its
 * setter runs.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.beans;

/**
 * One business component of a business object that a service activates: its object, its parent component and multi-value link.
 */
public class SblActivateObjectBean {

	private String name;
	/**
	 * The two parent fields are plain text, not links to another bean, so nothing here checks that
	 * they name a real component.
	 */
	private String parentName;
	private String parentBusComp;
	private String busObj;
	private String busComp;
	private String multiValueLink;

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

	public String getParentBusComp() {
		return parentBusComp;
	}

	public void setParentBusComp(String parentBusComp) {
		this.parentBusComp = parentBusComp;
	}

	public String getBusObj() {
		return busObj;
	}

	public void setBusObj(String busObj) {
		this.busObj = busObj;
	}

	public String getBusComp() {
		return busComp;
	}

	public void setBusComp(String busComp) {
		this.busComp = busComp;
	}

	public String getMultiValueLink() {
		return multiValueLink;
	}

	public void setMultiValueLink(String multiValueLink) {
		this.multiValueLink = multiValueLink;
	}
}
