/*
 * Carries the search criteria for an attribute lookup as eight independent strings with plain
 * getters and setters. Every field starts null, and nothing here validates, trims or combines
 * values. Unlike the other input holders, it has no toString.
 */
package com.tibco.bw.palette.pijdbc.runtime.input;

public class JDBCSearchAttributesInput {

	/**
	 * The first three fields describe the attribute itself.
	 */
	private String attributeName;
	private String attributeCategory;
	private String attributeValueType;
	/**
	 * The remaining fields describe the element to search from and the element to match.
	 */
	private String elementSearchRoot;
	private String elementName;
	private String elementCategory;
	private String elementTemplate;
	private String elementType;

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeCategory() {
		return attributeCategory;
	}

	public void setAttributeCategory(String attributeCategory) {
		this.attributeCategory = attributeCategory;
	}

	public String getAttributeValueType() {
		return attributeValueType;
	}

	public void setAttributeValueType(String attributeValueType) {
		this.attributeValueType = attributeValueType;
	}

	public String getElementSearchRoot() {
		return elementSearchRoot;
	}

	public void setElementSearchRoot(String elementSearchRoot) {
		this.elementSearchRoot = elementSearchRoot;
	}

	public String getElementName() {
		return elementName;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	public String getElementCategory() {
		return elementCategory;
	}

	public void setElementCategory(String elementCategory) {
		this.elementCategory = elementCategory;
	}

	public String getElementTemplate() {
		return elementTemplate;
	}

	public void setElementTemplate(String elementTemplate) {
		this.elementTemplate = elementTemplate;
	}

	public String getElementType() {
		return elementType;
	}

	public void setElementType(String elementType) {
		this.elementType = elementType;
	}

}
