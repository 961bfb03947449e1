/*
 * App node record on a machine with status, config state, domain, app space, agent, uptime, error
 * text and object key, alongside the inherited name. compare picks one field by the inherited
 * sortBy, compares it, and negates the outcome for a descending sortOrder. Both arguments are cast
 * to MachineAppNode, so the comparator fits only lists of this type.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

/**
 * A class extends for SummaryRecord
 */
public class MachineAppNode extends SummaryRecord {

	@JsonProperty("status")
	private String status;
	
	@JsonProperty("configState")
	private String configState;
	
	@JsonProperty("domainName")
	private String domainName;
	
	@JsonProperty("appSpaceName")
	private String appSpaceName;
	
	@JsonProperty("agent")
	private String agent;

	@JsonProperty("upTime")
	private String upTime;
	
	/**
	 * error and objectKey have no sort key, so sorting by either of them leaves result at 0.
	 */
	@JsonProperty("error")
	private String error;
	
	@JsonProperty("objectKey")
	private String objectKey;
	
	@Override
	public int compare(SummaryRecord o1, SummaryRecord o2) {
		MachineAppNode r1 = (MachineAppNode)o1;
		MachineAppNode r2 = (MachineAppNode)o2;
		int result = 0;
		// Name ignores case by lower-casing both sides, so "Node1" and "node1" tie; the other keys
		// use case-sensitive String.compareTo.
		if(BWTeaUtil.SortBy.name.name().equals(sortBy)){
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		}else if(BWTeaUtil.SortBy.status.name().equals(sortBy)){
			result = r1.getStatus().compareTo(r2.getStatus());
		}else if(BWTeaUtil.SortBy.domain.name().equals(sortBy)){
			result = r1.getDomainName().compareTo(r2.getDomainName());
		}else if(BWTeaUtil.SortBy.appSpaceName.name().equals(sortBy)){
			result = r1.getAppSpaceName().compareTo(r2.getAppSpaceName());
		}else if(BWTeaUtil.SortBy.configState.name().equals(sortBy)){
			result = r1.getConfigState().compareTo(r2.getConfigState());
		}else if(BWTeaUtil.SortBy.upTime.name().equals(sortBy)){
			result = r1.getUpTime().compareTo(r2.getUpTime());
		}else if(BWTeaUtil.SortBy.agent.name().equals(sortBy)){
			result = r1.getAgent().compareTo(r2.getAgent());
		}
		// Descending reverses each pair: comparing status "Running" to "Stopped" gives -1, which
		// becomes 1.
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

	public String getConfigState() {
		return configState;
	}

	public void setConfigState(String configState) {
		this.configState = configState;
	}

	public String getAppSpaceName() {
		return appSpaceName;
	}

	public void setAppSpaceName(String appSpaceName) {
		this.appSpaceName = appSpaceName;
	}
	
	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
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
