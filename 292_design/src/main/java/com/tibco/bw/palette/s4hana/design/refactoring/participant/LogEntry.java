package com.tibco.bw.palette.s4hana.design.refactoring.participant;

/**
 * One line of the upgrade's report: the project, process and Consume OData activity upgraded, and
 * the service whose schema it now uses.
 */
public class LogEntry {

	private String projectName;
	private String processName;
	private String activityName;
	private String serviceName;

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

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
}
