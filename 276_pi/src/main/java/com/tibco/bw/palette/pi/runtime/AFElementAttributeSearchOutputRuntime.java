/*
 * Mutable holder of nine public String fields that describe one element attribute. Callers read
 * and write the fields directly. The full constructor copies every argument into its matching
 * field, and the no-argument constructor leaves all of them null. The count is kept as a String
 * like every other field.
 */
package com.tibco.bw.palette.pi.runtime;

public class AFElementAttributeSearchOutputRuntime {

	public String elementsName;
	public String elementsAttributesName;
	public String tagNames;
	public String elementsAttributesValue;
	public String attributeCount;
	public String elementsGuid;
	public String elementAttributeGuid;
	public String elementsAttributeDescription;
	public String elementsAttributePath;

	/**
	 * Arguments are assigned in declaration order with no checks, so null or empty values are
	 * stored as given.
	 */
	public AFElementAttributeSearchOutputRuntime(String elementsName, String elementsAttributesName, String tagNames,
			String elementsAttributesValue, String attributeCount, String elementsGuid,
			String elementAttributeGuid,
			String elementsAttributeDescription, String elementsAttributePath) {
		super();
		this.elementsName = elementsName;
		this.elementsAttributesName = elementsAttributesName;
		this.tagNames = tagNames;
		this.elementsAttributesValue = elementsAttributesValue;
		this.attributeCount = attributeCount;
		this.elementsGuid = elementsGuid;
		this.elementAttributeGuid = elementAttributeGuid;
		this.elementsAttributeDescription = elementsAttributeDescription;
		this.elementsAttributePath = elementsAttributePath;
	}

	/**
	 * Leaves all nine fields null for callers that set them one at a time.
	 */
	public AFElementAttributeSearchOutputRuntime() {
		super();
	}



}
