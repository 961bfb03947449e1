/*
 * Represents one app node as listed under an application: status, config state, agent, up time,
 * app space, error and object key, each serialized by Jackson under the name on its field. compare
 * sorts by name, status, config state, up time or agent, as chosen by the receiver's sortBy, and
 * negates the result for descending order. The appSpaceName, error and objectKey fields are never
 * used for sorting.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

public class AppAppNode extends SummaryRecord {


	@JsonProperty("status")
	private String status;	

	@JsonProperty("configState")
	private String configState;

	@JsonProperty("agent")
	private String agent;

	@JsonProperty("upTime")
	private String upTime;
	
	@JsonProperty("appSpaceName")
	private String appSpaceName;
	
	@JsonProperty("error")
	private String error;
	
	@JsonProperty("objectKey")
	private String objectKey;

	public AppAppNode() {

	}

	/**
	 * Both records are cast to AppAppNode, and the selected field must be non-null on each. Only
	 * name ignores case. With sortBy set to agent and values "agentB" and "agentA", compareTo
	 * gives 1 in ascending order and -1 in descending order. An unknown sortBy returns 0.
	 */
	public int compare(SummaryRecord o1,SummaryRecord o2) {

		AppAppNode r1 = (AppAppNode)o1;
		AppAppNode r2 = (AppAppNode)o2;

		int result = 0;

		if(BWTeaUtil.SortBy.name.name().equals(sortBy)) {
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		} else if(BWTeaUtil.SortBy.status.name().equals(sortBy)) {
			result = r1.getStatus().compareTo(r2.getStatus());
		} else if(BWTeaUtil.SortBy.configState.name().equals(sortBy))	 {		
			result = r1.getConfigState().compareTo(r2.getConfigState());
		} else if(BWTeaUtil.SortBy.upTime.name().equals(sortBy))	 {		
			result = r1.getUpTime().compareTo(r2.getUpTime());		
		} else if(BWTeaUtil.SortBy.agent.name().equals(sortBy))	 {			
			result = r1.getAgent().compareTo(r2.getAgent());
		} 
		if (BWTeaUtil.SortOrder.descending.name().equals(sortOrder) )
		{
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

	public String getAppSpaceName() {
		return appSpaceName;
	}

	public void setAppSpaceName(String appSpaceName) {
		this.appSpaceName = appSpaceName;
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
