/*
 * Describes one field whose type code in the activity's schema differs from the type code the Jolt
 * repository reports for the service parameter of the same name, as built in
 * TuxServiceValidator.validateMismatchTypes. The xsd-side values come from the schema and the
 * jolt-side values from the live service definition. Pairing is by field name only, so the two
 * field ids may differ.
 */
package com.tibco.bw.palette.tux.design.refactoring.participant;

public class MismatchTypeItem {

	private String projectName;

	private String processName;

	private String activityName;
	
	private String fieldName;
	
	private String serviceName;
	
	/**
	 * Raw type codes exactly as the validator compared them; like the field ids, they stay 0 until
	 * set.
	 */
	private int xsdType;
		
	private int joltType;

	private int xsdFieldId;

	private int joltFieldId;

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

	public int getXsdType() {
		return xsdType;
	}

	public void setXsdType(int xsdType) {
		this.xsdType = xsdType;
	}

	public int getJoltType() {
		return joltType;
	}

	public void setJoltType(int joltType) {
		this.joltType = joltType;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public int getXsdFieldID() {
		return xsdFieldId;
	}

	public void setXsdFieldID(int xsdFieldId) {
		this.xsdFieldId = xsdFieldId;
	}

	public int getJoltFieldID() {
		return joltFieldId;
	}

	public void setJoltFieldID(int joltFieldId) {
		this.joltFieldId = joltFieldId;
	}
}
