/*
 * Full node summary for listing views: status, appspace, application count text, machine, agent,
 * ports, uptime and error, all held as strings under fixed JSON keys. Its compare method selects
 * one of eight fields from the inherited sortBy, compares them, and negates the result when the
 * inherited sortOrder is descending. Text fields other than name compare case-sensitively, while
 * uptime is parsed to a number.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

public class AppNodeSummaryRecord extends SummaryRecord {

	@JsonProperty("description")
	private String description;
	
	@JsonProperty("status")
	private String status;
	
	@JsonProperty("appSpaceName")
	private String appSpaceName;
	
	@JsonProperty("applicationSum")
	private String applicationSum;

	@JsonProperty("machineName")
	private String machineName;
	
	@JsonProperty("configState")
	private String configState;
	
	@JsonProperty("agent")
	private String agent;
	
	/**
	 * Must hold a decimal long when sorting by uptime; see compare.
	 */
	@JsonProperty("upTime")
	private String upTime;
	
	@JsonProperty("error")
	private String error;
	
	/**
	 * Ports are kept as strings and passed through unchanged; nothing here checks that they are
	 * numeric or in range.
	 */
	@JsonProperty("httpPort")
	private String httpPort;
	
	@JsonProperty("osgiPort")
	private String osgiPort;
	
	@JsonProperty("osgiInterface")
	private String osgiInterface;
	
	@JsonProperty("objectKey")
	private String objectKey;
	
	
	/**
	 * Both arguments must be AppNodeSummaryRecord. With an unrecognized sortBy the result stays 0,
	 * so every pair ties.
	 */
	@Override
	public int compare(final SummaryRecord o1, final SummaryRecord o2) {
		final AppNodeSummaryRecord r1 = (AppNodeSummaryRecord) o1;
        final AppNodeSummaryRecord r2 = (AppNodeSummaryRecord) o2;
		int result = 0;
		if (BWTeaUtil.SortBy.name.name().equals(this.sortBy)) {
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		} else if (BWTeaUtil.SortBy.status.name().equals(this.sortBy)) {
			result = r1.getStatus().compareTo(r2.getStatus());
		} else if (BWTeaUtil.SortBy.appSpaceName.name().equals(this.sortBy)) {
			result = r1.getAppSpaceName().compareTo(r2.getAppSpaceName());
		} else if (BWTeaUtil.SortBy.configState.name().equals(this.sortBy)) {
			result = r1.getConfigState().compareTo(r2.getConfigState());
		} else if (BWTeaUtil.SortBy.application.name().equals(this.sortBy)) {
			result = r1.getApplicationSum().compareTo(r2.getApplicationSum());
		} else if (BWTeaUtil.SortBy.machine.name().equals(this.sortBy)) {
			result = r1.getMachineName().compareTo(r2.getMachineName());
		} else if (BWTeaUtil.SortBy.agent.name().equals(this.sortBy)) {
			result = r1.getAgent().compareTo(r2.getAgent());
		}  else if (BWTeaUtil.SortBy.upTime.name().equals(this.sortBy)) {
			result = Long.valueOf(r1.getUpTime()).compareTo(Long.valueOf(r2.getUpTime()));
		}
		// Negation happens after the field comparison, so it applies to every sort key, including
		// uptime.
		if (BWTeaUtil.SortOrder.descending.name().equals(this.sortOrder)) {
			result *= -1;
		}
		return result;
	}

	public String getAppSpaceName() {
		return appSpaceName;
	}

	public String getHttpPort() {
		return httpPort;
	}

	public String getOsgiPort() {
		return osgiPort;
	}

	public String getOsgiInterface() {
		return osgiInterface;
	}

	public void setAppSpaceName(String appSpaceName) {
		this.appSpaceName = appSpaceName;
	}

	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	public void setHttpPort(String httpPort) {
		this.httpPort = httpPort;
	}

	public void setOsgiPort(String osgiPort) {
		this.osgiPort = osgiPort;
	}

	public void setOsgiInterface(String osgiInterface) {
		this.osgiInterface = osgiInterface;
	}

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getApplicationSum() {
		return applicationSum;
	}
	public void setApplicationSum(String applicationSum) {
		this.applicationSum = applicationSum;
	}
	public String getConfigState() {
		return configState;
	}
	public void setConfigState(String configState) {
		this.configState = configState;
	}
	public String getAgent() {
		return agent;
	}
	public void setAgent(String agent) {
		this.agent = agent;
	}
	public String getUpTime() {
		return upTime;
	}
	public void setUpTime(String upTime) {
		this.upTime = upTime;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}
}
