package com.tibco.bw.palette.pijdbc.runtime.output;

/**
 * <B>JDBCAFSearchElementWithAttributeOutput</B> represents attribute which contains the JDBC AFSearch Element With Attribute Output class
 *
 */
public class JDBCAFSearchElementWithAttributeOutput {
	/**
	 * elementsName.
	 */
	public String elementsName;
	/**
	 * elementsAttributesName.
	 */
	public String elementsAttributesName;
	/**
	 * elementsAttributesValue.
	 */
	public String elementsAttributesValue;
	
	/**
	 * attributeCount.
	 */
	public String attributeCount;

	/**
	 * Get the elements name
	 */
	public String getElementsName() {
		// ElementAttributeComparator reads this field directly, not through this getter, so it
		// must stay public for sorting to work.
		return elementsName;
	}

	/**
	 * Set the elements Name
	 */
	public void setElementsName(String elementsName) {
		// Null is stored as given, but sorting with ElementAttributeComparator needs a non-null
		// name.
		this.elementsName = elementsName;
	}

	/**
	 * Get the Elements AttributesName
	 */
	public String getElementsAttributesName() {
		return elementsAttributesName;
	}

	/**
	 * Set the Elements Attributes Name
	 */
	public void setElementsAttributesName(String elementsAttributesName) {
		this.elementsAttributesName = elementsAttributesName;
	}

	/**
	 * Get the Elements Attributes Value
	 */
	public String getElementsAttributesValue() {
		return elementsAttributesValue;
	}

	/**
	 * Set the Elements Attributes Value
	 */
	public void setElementsAttributesValue(String elementsAttributesValue) {
		this.elementsAttributesValue = elementsAttributesValue;
	}

	/**
	 * Get the AttributeCount
	 */
	public String getAttributeCount() {
		// The count is kept as a String; nothing here parses or checks it.
		return attributeCount;
	}

	/**
	 * Set the AttributeCount
	 */
	public void setAttributeCount(String attributeCount) {
		this.attributeCount = attributeCount;
	}



}
