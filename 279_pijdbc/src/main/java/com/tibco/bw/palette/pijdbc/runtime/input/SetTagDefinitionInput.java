/*
 * Carries one value to write to a tag as five strings. The merge type is not checked here against
 * the MERGE_TYPE constants, and the timestamp is not parsed.
 */
package com.tibco.bw.palette.pijdbc.runtime.input;

public class SetTagDefinitionInput {

	private String tagName;
	private String timeStamp;
	private String mergeType;
	private String value;
	/**
	 * Held beside value. Nothing here decides which of the two is used when both are set.
	 */
	private String binaryValue;

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getMergeType() {
		return mergeType;
	}

	public void setMergeType(String mergeType) {
		this.mergeType = mergeType;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getBinaryValue() {
		return binaryValue;
	}

	public void setBinaryValue(String binaryValue) {
		this.binaryValue = binaryValue;
	}

	/**
	 * Prints all five fields, binaryValue included in full, and shows null for unset fields.
	 */
	@Override
	public String toString() {
		return "SetTagDefinitionInput [tagName=" + tagName + ", timeStamp=" + timeStamp + ", mergeType=" + mergeType
				+ ", value=" + value + ", binaryValue=" + binaryValue + "]";
	}

}
