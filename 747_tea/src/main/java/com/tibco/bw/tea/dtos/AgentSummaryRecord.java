/*
 * Describes one agent as a summary row: description, config state, status, up time, version,
 * machine, app node summary, installation, error and object key, each serialized under the JSON
 * name on its field. compare chooses one of eight fields from the sortBy value on the receiving
 * record and reverses the result when sortOrder is descending. The description, error and
 * objectKey fields cannot be sorted on.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

public class AgentSummaryRecord extends SummaryRecord {


	@JsonProperty("description")
	private String description;

	@JsonProperty("configState")
	private String configState;

	@JsonProperty("status")
	private String status;

	@JsonProperty("upTime")
	private String upTime;

	@JsonProperty("version")
	private String version;

	@JsonProperty("machine")
	private String machine;


	@JsonProperty("appNodeSum")
	private String appNodeSum;


	@JsonProperty("installation")
	private String installation;
	
	@JsonProperty("error")
	private String error;

	@JsonProperty("objectKey")
	private String objectKey;
	
	public AgentSummaryRecord() {

	}

	/**
	 * The arguments are cast to AgentSummaryRecord, so mixing record types throws
	 * ClassCastException, and the chosen field must be non-null on both. Only name is lowercased
	 * first. The other fields compare by char code, where uppercase letters come before lowercase,
	 * so "Zeta" precedes "alpha" in ascending order.
	 */
	public int compare(SummaryRecord o1,SummaryRecord o2) {

		AgentSummaryRecord r1 = (AgentSummaryRecord)o1;
		AgentSummaryRecord r2 = (AgentSummaryRecord)o2;

		int result = 0;

		if(BWTeaUtil.SortBy.name.name().equals(sortBy)) {
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		} else if(BWTeaUtil.SortBy.status.name().equals(sortBy)) {
			result = r1.getStatus().compareTo(r2.getStatus());
		} else if(BWTeaUtil.SortBy.version.name().equals(sortBy))	 {
			result = r1.getVersion().compareTo(r2.getVersion());
		}  else if(BWTeaUtil.SortBy.upTime.name().equals(sortBy))	 {
			result = r1.getUpTime().compareTo(r2.getUpTime());
		} else if(BWTeaUtil.SortBy.configState.name().equals(sortBy))	 {
			result = r1.getConfigState().compareTo(r2.getConfigState());	
		} else if(BWTeaUtil.SortBy.appNode.name().equals(sortBy))	 {			
			result = r1.getAppNodeSum().compareTo(r2.getAppNodeSum());
		} else if(BWTeaUtil.SortBy.machine.name().equals(sortBy))	 {			
			result = r1.getMachine().compareTo(r2.getMachine());
		} else if(BWTeaUtil.SortBy.installation.name().equals(sortBy))	 {			
			result = r1.getInstallation().compareTo(r2.getInstallation());
		} 
		// When no branch matched, result is still 0 and the flip keeps it 0.
		if (BWTeaUtil.SortOrder.descending.name().equals(sortOrder) )
		{
			result = result * -1;
		}
		return result;
	}
	public String getConfigState() {
		return configState;
	}

	public void setConfigState(String configState) {
		this.configState = configState;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUpTime() {
		return upTime;
	}

	public void setUpTime(String uptime) {
		this.upTime = uptime;
	}


	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	public String getMachine() {
		return machine;
	}

	public void setMachine(String machine) {
		this.machine = machine;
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

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
	public String getError()
	{
		return error;
	}

	public void setError(String error)
	{
		this.error = error;
	}
	public String getObjectKey()
	{
		return objectKey;
	}

	public void setObjectKey(String objectKey)
	{
		this.objectKey = objectKey;
	}
	
}
