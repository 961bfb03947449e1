/*
 * Holds one report row for a Tuxedo field whose field ID failed validation: the project, process
 * and activity it came from, plus the field's name and ID. The validator fills it through the
 * setters, and toString renders all five values in declaration order.
 */
package com.tibco.bw.palette.tux.design.refactoring.participant;

public class InvalidFieldIdEntry {
	private String projectName;
	private String processName;
	private String activityName;
	private String fieldName;
	/**
	 * Kept as the raw text taken from the schema, for example "123", not as a parsed number.
	 */
	private String fieldId;
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getProcessName() {
		return processName;
	}
	public void setProcessName(String processName) {
		this.processName = processName;
	}
	public String getActivityName() {
		return activityName;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getFieldId() {
		return fieldId;
	}
	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}
	@Override
	public String toString() {
		// A field that was never set prints as "null", because StringBuilder.append writes that
		// for a null String.
		StringBuilder builder = new StringBuilder();
		builder.append("InvalidFieldIdEntry [projectName=");
		builder.append(projectName);
		builder.append(", processName=");
		builder.append(processName);
		builder.append(", activityName=");
		builder.append(activityName);
		builder.append(", fieldName=");
		builder.append(fieldName);
		builder.append(", fieldId=");
		builder.append(fieldId);
		builder.append("]");
		return builder.toString();
	}
	
	
	

}
