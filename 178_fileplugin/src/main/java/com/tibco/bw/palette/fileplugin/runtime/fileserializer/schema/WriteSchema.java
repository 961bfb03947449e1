package com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema;

import java.util.List;

/**
 * This class is used to store the entire schema structure
 * of type Write Schema
 */
public class WriteSchema {
	
	/**
	 * Name of the schema
	 */
	private String name;
	
	/**
	 * Parse type of the schema
	 */
	private String parseType;
	
	/**
	 * Delimiter for the schema
	 */
	private String delimiter;
	
	/**
	 * List of the attributes in the schema
	 */
	private List<SchemaAttributes> attributeList;
	
	/**
	 * List of the Child Write Schemas for this schema
	 */
	private List<WriteSchema> childList;
	
	/**
	 * Parent Write Schema for this schema
	 */
	private WriteSchema parent;
	
	/**
	 * Root Parent Write Schema for this schema
	 */
	private WriteSchema rootParent;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParseType() {
		return parseType;
	}

	public void setParseType(String parseType) {
		this.parseType = parseType;
	}

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	/**
	 * Hands back the stored list itself, so changes made by the caller change this schema; null
	 * until set.
	 */
	public List<SchemaAttributes> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(List<SchemaAttributes> attributeList) {
		this.attributeList = attributeList;
	}

	public List<WriteSchema> getChildList() {
		return childList;
	}

	/**
	 * Does not set parent or rootParent on the given children; the caller keeps those links
	 * consistent.
	 */
	public void setChildList(List<WriteSchema> childList) {
		this.childList = childList;
	}

	public WriteSchema getParent() {
		return parent;
	}

	public void setParent(WriteSchema parent) {
		this.parent = parent;
	}

	public WriteSchema getRootParent() {
		return rootParent;
	}

	public void setRootParent(WriteSchema rootParent) {
		this.rootParent = rootParent;
	}

	@Override
	public String toString() {
		// Leaves out parent and rootParent: children point back to their parent, so printing those
		// would recurse without end.
		return "Write Schema [name=" + name + ", parseType=" + parseType + ", delimiter=" + delimiter
				+ ", List of attributes=" + attributeList + ", List of Child Schema=" + childList + "]";
	}
}
