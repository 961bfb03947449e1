package com.tibco.bw.tools.migrator.v6.palette.siebel.beans;

/**
 * One integration component of an integration object that a service uses: its object, its parent component, and the XML tag.
 */
public class IntCompsObjectBean {

	private String parentName;
	private String parentIntComp;
	private String intObj;
	private String intComp;
	private String xmlTag;

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getParentIntComp() {
		return parentIntComp;
	}

	public void setParentIntComp(String parentIntComp) {
		this.parentIntComp = parentIntComp;
	}

	public String getIntObj() {
		return intObj;
	}

	public void setIntObj(String intObj) {
		this.intObj = intObj;
	}

	public String getIntComp() {
		return intComp;
	}

	public void setIntComp(String intComp) {
		this.intComp = intComp;
	}

	public String getXmlTag() {
		return xmlTag;
	}

	public void setXmlTag(String xmlTag) {
		this.xmlTag = xmlTag;
	}
}
