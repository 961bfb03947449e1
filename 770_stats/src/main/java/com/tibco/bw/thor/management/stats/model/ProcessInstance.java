/*
 * Holds one process instance's statistics record: identity and location names, parent links,
 * timing values, a state from the nested enum, a list of its activity instances and a replay flag,
 * all reached through plain getters and setters. The class also serves as a Comparator over other
 * instances. The order it produces depends on the sortBy and sortOrder values set on the
 * comparator object itself, not on the records being compared. A caller therefore sets those two
 * fields on one instance first and then passes that instance to a sort.
 */
package com.tibco.bw.thor.management.stats.model;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Process instance object definition.
 * 
 */
public class ProcessInstance implements Comparator<ProcessInstance> {

	/**
	 * States a record can be tagged with through setProcessInstanceState; the field stays null
	 * until it is set.
	 */
	public static enum ProcessInstanceStates {
		STARTED, COMPLETED,FAULTED, CANCELLED, SUSPENDED, SCHEDULED, PAGEDIN, PAGEDOUT,RECOVERED, OTHER
	};

	/**
	 * Names the key compare uses. The recognized values are appNode, processInstanceID,
	 * processInstanceStartTime, processInstanceDurationTime, processInstanceEndTime and
	 * processInstanceEvalTime, matched case-sensitively; any other value or null makes every pair
	 * compare as equal.
	 */
	protected String sortBy;

	public String getSortBy() {
		return sortBy;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * Only the exact string descending reverses the order; null or any other value keeps it
	 * ascending.
	 */
	protected String sortOrder;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	private long timestamp;
	private String processInstanceUID;
	private String applicationName;
	private String applicationVersion;
	private String moduleName;
	private String moduleVersion;
	private String componentProcessName;
	private String processInstanceJobId;
	private String parentProcessName;
	private String parentProcessInstanceId;
	private String processName;
	private String processInstanceId;
	private long processInstanceStartTime;
	private long processInstanceEndTime;
	private long processInstanceDurationTime;
	private long processInstanceEvalTime;
	private ProcessInstanceStates processInstanceState;
	private String domainName;
	private String appspaceName;
	private String appnodeName;
	private String activityExecutionId;
	

	/**
	 * Starts as an empty list, so the getter returns a list before any setter call. The getter
	 * hands out this same list, so changes made through it change this record.
	 */
	private ArrayList<ActivityInstance> activityInstances = new ArrayList<>();
	private boolean isReplayEnabled;

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getApplicationVersion() {
		return applicationVersion;
	}

	public void setApplicationVersion(String applicationVersion) {
		this.applicationVersion = applicationVersion;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getModuleVersion() {
		return moduleVersion;
	}

	public void setModuleVersion(String moduleVersion) {
		this.moduleVersion = moduleVersion;
	}

	public String getComponentProcessName() {
		return componentProcessName;
	}

	public void setComponentProcessName(String componentProcessName) {
		this.componentProcessName = componentProcessName;
	}

	public String getProcessInstanceJobId() {
		return processInstanceJobId;
	}

	public void setProcessInstanceJobId(String processInstanceJobId) {
		this.processInstanceJobId = processInstanceJobId;
	}

	public String getParentProcessName() {
		return parentProcessName;
	}

	public void setParentProcessName(String parentProcessName) {
		this.parentProcessName = parentProcessName;
	}

	public String getParentProcessInstanceId() {
		return parentProcessInstanceId;
	}

	public void setParentProcessInstanceId(String parentProcessInstanceId) {
		this.parentProcessInstanceId = parentProcessInstanceId;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public long getProcessInstanceStartTime() {
		return processInstanceStartTime;
	}

	public void setProcessInstanceStartTime(long processInstanceStartTime) {
		this.processInstanceStartTime = processInstanceStartTime;
	}

	public long getProcessInstanceEndTime() {
		return processInstanceEndTime;
	}

	public void setProcessInstanceEndTime(long processInstanceEndTime) {
		this.processInstanceEndTime = processInstanceEndTime;
	}

	public long getProcessInstanceDurationTime() {
		return processInstanceDurationTime;
	}

	public void setProcessInstanceDurationTime(long processInstanceDurationTime) {
		this.processInstanceDurationTime = processInstanceDurationTime;
	}

	public long getProcessInstanceEvalTime() {
		return processInstanceEvalTime;
	}

	public void setProcessInstanceEvalTime(long processInstanceEvalTime) {
		this.processInstanceEvalTime = processInstanceEvalTime;
	}

	public ProcessInstanceStates getProcessInstanceState() {
		return processInstanceState;
	}

	public void setProcessInstanceState(ProcessInstanceStates processInstanceState) {
		this.processInstanceState = processInstanceState;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getAppspaceName() {
		return appspaceName;
	}

	public void setAppspaceName(String appspaceName) {
		this.appspaceName = appspaceName;
	}

	public String getAppnodeName() {
		return appnodeName;
	}

	public void setAppnodeName(String appnodeName) {
		this.appnodeName = appnodeName;
	}

	public ArrayList<ActivityInstance> getActivityInstances() {
		return activityInstances;
	}

	/**
	 * Stores the given list reference as is, including null.
	 */
	public void setActivityInstances(ArrayList<ActivityInstance> activityInstances) {
		this.activityInstances = activityInstances;
	}

	public String getProcessInstanceUID() {
		return processInstanceUID;
	}

	public void setProcessInstanceUID(String processInstanceUID) {
		this.processInstanceUID = processInstanceUID;
	}

	/**
	 * Reads sortBy and sortOrder from this comparator, not from r1 or r2. Example: with sortBy
	 * processInstanceStartTime and sortOrder descending, start times 100 and 200 give Long.compare
	 * = -1, which is negated to 1, so the later start sorts first. With an unrecognized key the
	 * result is 0 for every pair, so a stable sort such as List.sort keeps the input order.
	 */
	@Override
	public int compare(ProcessInstance r1, ProcessInstance r2) {

		int result = 0;

		if ("appNode".equals(sortBy)) {
			// Lower-casing both names makes this key case-insensitive, so NODE-a sorts before
			// node-B. Both records need a non-null appnode name for this key.
			result = (r1.getAppnodeName().toLowerCase()).compareTo(r2.getAppnodeName().toLowerCase());
		}

		else if ("processInstanceID".equals(sortBy)) {
			// Plain String ordering compares ids character by character, so 10 sorts before 9.
			result = r1.getProcessInstanceId().compareTo(r2.getProcessInstanceId());
		}

		else if ("processInstanceStartTime".equals(sortBy)) {
			// Long.compare gives -1, 0 or 1 for the numeric keys without the overflow that a
			// subtraction cast to int could cause.
			result = Long.compare(r1.getProcessInstanceStartTime(), r2.getProcessInstanceStartTime());
		}

		else if ("processInstanceDurationTime".equals(sortBy)) {
			result = Long.compare(r1.getProcessInstanceDurationTime(), r2.getProcessInstanceDurationTime());
		}

		else if ("processInstanceEndTime".equals(sortBy)) {
			result = Long.compare(r1.getProcessInstanceEndTime(), r2.getProcessInstanceEndTime());
		}

		else if ("processInstanceEvalTime".equals(sortBy)) {
			result = Long.compare(r1.getProcessInstanceEvalTime(), r2.getProcessInstanceEvalTime());
		}

		// Negating the single result reverses whichever key was chosen above.
		if ("descending".equals(sortOrder)) {
			result = result * -1;
		}
		return result;
	}

	public String getActivityExecutionId() {
		return activityExecutionId;
	}

	public void setActivityExecutionId(String activityExecutionId) {
		this.activityExecutionId = activityExecutionId;
	}

	public boolean isReplayEnabled() {
		return isReplayEnabled;
	}

	public void setReplayEnabled(boolean isReplayEnabled) {
		this.isReplayEnabled = isReplayEnabled;
	}

}
