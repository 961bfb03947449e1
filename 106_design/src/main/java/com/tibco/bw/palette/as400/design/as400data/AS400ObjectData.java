/*
 * Plain holder for one object listed under a library; the tree label shows typeName, and the
 * picker writes libraryName/typeName into its text as the chosen value.
 */
package com.tibco.bw.palette.as400.design.as400data;

public class AS400ObjectData {
	private String type;
	private String typeName;
	private String libraryName;
	/**
	 * Owning library node, returned by the tree content provider's getParent; it is set apart from
	 * libraryName, and nothing here keeps the two in step.
	 */
	private AS400Library parent;
	private String description;
	private String srcLib;
	private String srcFile;
	private String srcMbr;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSrcLib() {
		return srcLib;
	}

	public void setSrcLib(String srcLib) {
		this.srcLib = srcLib;
	}

	public String getSrcFile() {
		return srcFile;
	}

	public void setSrcFile(String srcFile) {
		this.srcFile = srcFile;
	}

	public String getSrcMbr() {
		return srcMbr;
	}

	public void setSrcMbr(String srcMbr) {
		this.srcMbr = srcMbr;
	}

	public String getLibraryName() {
		return libraryName;
	}

	public void setLibraryName(String libraryName) {
		this.libraryName = libraryName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public AS400Library getParent() {
		return parent;
	}

	public void setParent(AS400Library parent) {
		this.parent = parent;
	}

}
