/*
 * Carries an element search's criteria as plain mutable fields, each with one getter and one
 * setter that do no checking, trimming or copying.
 */
package com.tibco.bw.palette.pijdbc.runtime.input;

/**
 * Holds the criteria of an element search as read from the activity's input.
 */
public class JDBCSearchElementsInput {

	/**
	 * Each string field stays null until its setter is called; null and empty are both kept as
	 * given.
	 */
	private String elementName;
	private String elementSearchRoot;
	/**
	 * A primitive, so it starts false when never set.
	 */
	private boolean fetchAllDescendants;
	private String templateName;
	private String categoryName;
	private String elementType;

	public String getElementName() {
		return elementName;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	public String getElementSearchRoot() {
		return elementSearchRoot;
	}

	public void setElementSearchRoot(String elementSearchRoot) {
		this.elementSearchRoot = elementSearchRoot;
	}

	/**
	 * Named get rather than is, so bean-style tools that expect isFetchAllDescendants for a
	 * boolean will not find it.
	 */
	public boolean getFetchAllDescendants() {
		return fetchAllDescendants;
	}

	public void setFetchAllDescendants(boolean fetchAllDescendants) {
		this.fetchAllDescendants = fetchAllDescendants;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getElementType() {
		return elementType;
	}

	public void setElementType(String elementType) {
		this.elementType = elementType;
	}
}
