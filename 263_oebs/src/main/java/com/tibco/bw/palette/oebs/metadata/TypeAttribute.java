package com.tibco.bw.palette.oebs.metadata;

/**
 * Represents one attribute of a record, object or collection Type: its name, position, type
 * name, data type and, for a nested record or table, its own Type.
 */
public class TypeAttribute {

	private String attributeName;
	private Integer attributeNo;
	private String attributeTypeName;
	private Argument.DATA_TYPE attributeDataType;
	private Type type;

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public Integer getAttributeNo() {
		return attributeNo;
	}

	public void setAttributeNo(Integer attributeNo) {
		this.attributeNo = attributeNo;
	}

	public String getAttributeTypeName() {
		return attributeTypeName;
	}

	public void setAttributeTypeName(String attributeTypeName) {
		this.attributeTypeName = attributeTypeName;
	}

	public Argument.DATA_TYPE getAttributeDataType() {
		return attributeDataType;
	}

	public void setAttributeDataType(Argument.DATA_TYPE attributeDataType) {
		this.attributeDataType = attributeDataType;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}
}
