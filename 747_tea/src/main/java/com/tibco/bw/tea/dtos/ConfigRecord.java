/*
 * A Jackson-mapped record for one configuration entry: its current value, default value,
 * app-space-level value, source and type. Numeric bounds are carried as ints, alongside an
 * editable flag and two further int settings. All fields are set and read through plain accessors,
 * with no validation in between. Because the int and boolean fields are primitives, any not
 * present in the JSON keep Java's defaults of 0 and false.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 
 * The Class ConfigRecord.
 */
public class ConfigRecord extends SummaryRecord {

	@JsonProperty("value")
	private String	value;

	@JsonProperty("defaultValue")
	private String	defaultValue;

	/**
	 * In Java this field is reached only through getAppSpaceLevelValue and setAppSpaceLevelValue,
	 * whose names differ from the JSON key.
	 */
	@JsonProperty("appSpaceValue")
	private String	appSpaceValue;

	@JsonProperty("source")
	private String	source;

	@JsonProperty("type")
	private String	type;

	/**
	 * Nothing here checks that minVal is at most maxVal, or that value falls between them.
	 */
	@JsonProperty("minVal")
	private int		minVal;

	@JsonProperty("maxVal")
	private int		maxVal;

	/**
	 * Read through isEditable() and written through setEditable(), not a getter named after the
	 * field.
	 */
	@JsonProperty("isEditable")
	private boolean	isEditable;

	@JsonProperty("flowlimit")
	private int		flowlimit;

	@JsonProperty("pageThreshold")
	private int		pageThreshold;

	public int getFlowlimit() {
		return flowlimit;
	}

	public void setFlowlimit(int flowlimit) {
		this.flowlimit = flowlimit;
	}

	public int getPageThreshold() {
		return pageThreshold;
	}

	public void setPageThreshold(int pageThreshold) {
		this.pageThreshold = pageThreshold;
	}

	public String getValue() {
		return value;
	}

	public int getMinVal() {
		return minVal;
	}

	public void setMinVal(int minVal) {
		this.minVal = minVal;
	}

	public int getMaxVal() {
		return maxVal;
	}

	public void setMaxVal(int maxVal) {
		this.maxVal = maxVal;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDefaultValue(String value) {
		this.defaultValue = value;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setAppSpaceLevelValue(String value) {
		this.appSpaceValue = value;
	}

	public String getAppSpaceLevelValue() {
		return appSpaceValue;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	public String getSource() {
		return source;
	}

	public boolean isEditable() {
		return isEditable;
	}

}
