/*
 * Carries the result of matching a normalized UI value against schema enumerations: whether a
 * match was found, and the matching enumeration spelling. The defaults are false and an empty
 * string, which callers receive when nothing matched.
 */
package com.tibco.bw.palette.netsuite.runtime.eventsource;

public class TransformUIValueEnumInfoBean {
	private boolean isTransformUIValueEnumerationBeIncluded = false;
	private String enumerationValue = "";
	public boolean isTransformUIValueEnumerationBeIncluded() {
		return isTransformUIValueEnumerationBeIncluded;
	}
	public void setTransformUIValueEnumerationBeIncluded(
			boolean isTransformUIValueEnumerationBeIncluded) {
		this.isTransformUIValueEnumerationBeIncluded = isTransformUIValueEnumerationBeIncluded;
	}
	public String getEnumerationValue() {
		return enumerationValue;
	}
	public void setEnumerationValue(String enumerationValue) {
		this.enumerationValue = enumerationValue;
	}
	
}
