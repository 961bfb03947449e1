/*
 * Holds one field found to have an unsupported type, recording where it sits (project, process and
 * activity) and the field's name and id as strings set through setters, with toString giving a
 * one-line form for reporting.
 */
package com.tibco.bw.palette.tux.design.refactoring.participant;

public class InvalidFieldIdEntry {
	private String projectName;
	private String processName;
	private String activityName;
	private String fieldName;
	/**
	 * Kept as the text read from the schema, either the attribute value or the name suffix, not as
	 * the parsed number.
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
		return "InvalidFieldIdEntry [projectName=" + projectName
				+ ", processName=" + processName + ", activityName="
				+ activityName + ", fieldName=" + fieldName + ", fieldId="
				+ fieldId + "]";
	}
}
