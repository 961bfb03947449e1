package com.tibco.bw.tools.migrator.v6.palette.siebel.beans;

/**
 * Where a class of an adapter schema is defined: its AESchema file and the class's name in it.
 */
public class AttributeTypeBean {

	private String aeschemaFile;
	private String className;

	public String getAeschemaFile() {
		return aeschemaFile;
	}

	public void setAeschemaFile(String aeschemaFile) {
		this.aeschemaFile = aeschemaFile;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
