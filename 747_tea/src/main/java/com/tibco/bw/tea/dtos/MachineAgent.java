/*
 * Agent record on a machine carrying status, version, uptime, config state, app node summary,
 * installation and object key as strings beside the inherited name. compare orders two agents by
 * the field named in the inherited sortBy and negates the result when sortOrder is descending.
 * Both arguments are cast to MachineAgent without a check, so they must be of that type.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

/**
 * A class extends from SummaryRecord
 */
public class MachineAgent extends SummaryRecord {

	@JsonProperty("status")
	private String status;
	
	@JsonProperty("version")
	private String version;
	
	@JsonProperty("upTime")
	private String upTime;
	
	@JsonProperty("configState")
	private String configState;
	
	@JsonProperty("appNodeSum")
	private String appNodeSum;
	
	@JsonProperty("installation")
	private String installation;

	@JsonProperty("objectKey")
	private String objectKey;
	
	@Override
	public int compare(SummaryRecord o1, SummaryRecord o2) {
		MachineAgent r1 = (MachineAgent)o1;
		MachineAgent r2 = (MachineAgent)o2;
		int result = 0;
		// Only the name key ignores case; status, version, upTime, configState, appNode and
		// installation use plain String.compareTo, where uppercase letters sort before lowercase.
		if(BWTeaUtil.SortBy.name.name().equals(sortBy)){
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		} else if (BWTeaUtil.SortBy.status.name().equals(sortBy)) {
			result = r1.getStatus().compareTo(r2.getStatus());
		} else if (BWTeaUtil.SortBy.version.name().equals(sortBy)) {
			result = r1.getVersion().compareTo(r2.getVersion());
		} else if (BWTeaUtil.SortBy.upTime.name().equals(sortBy)) {
			// upTime is compared as text, so if it holds digit strings "100" sorts before "99"
			// because '1' is below '9'.
			result = r1.getUpTime().compareTo(r2.getUpTime());
		} else if (BWTeaUtil.SortBy.configState.name().equals(sortBy)) {
			result = r1.getConfigState().compareTo(r2.getConfigState());
		} else if (BWTeaUtil.SortBy.appNode.name().equals(sortBy)) {
			// The appNode key maps to appNodeSum, not to a field called appNode.
			result = r1.getAppNodeSum().compareTo(r2.getAppNodeSum());
		} else if (BWTeaUtil.SortBy.installation.name().equals(sortBy)) {
			result = r1.getInstallation().compareTo(r2.getInstallation());
		}
		// An unknown or null sortBy leaves result at 0; negating still yields 0, so such pairs
		// stay tied.
		if(BWTeaUtil.SortOrder.descending.name().equals(sortOrder)){
			result = result * -1;
		}
		return result;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUpTime() {
		return upTime;
	}

	public void setUpTime(String upTime) {
		this.upTime = upTime;
	}

	public String getConfigState() {
		return configState;
	}

	public void setConfigState(String configState) {
		this.configState = configState;
	}

	public String getAppNodeSum() {
		return appNodeSum;
	}

	public void setAppNodeSum(String appNodeSum) {
		this.appNodeSum = appNodeSum;
	}

	public String getInstallation() {
		return installation;
	}

	public void setInstallation(String installation) {
		this.installation = installation;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}
}
