/*
 * Carries one app node row as listed for an agent: status, domain, app space, config state, up
 * time, error and key, each serialized by Jackson under the name on its field. It also compares
 * two such rows for sorting. compare reads the sortBy and sortOrder values of the record it is
 * called on, not those of its arguments, compares one field, and flips the sign for descending
 * order.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

public class AgentAppNode extends SummaryRecord {


	@JsonProperty("status")
	private String status;

	@JsonProperty("domainName")
	private String domainName;

	@JsonProperty("appSpaceName")
	private String appSpaceName;


	@JsonProperty("configState")
	private String configState;


	@JsonProperty("upTime")
	private String upTime;
	
	@JsonProperty("error")
	private String error;

	@JsonProperty("objectKey")
	private String objectKey;
	
	public AgentAppNode() {

	}

	/**
	 * Both arguments must be AgentAppNode or the casts throw ClassCastException, and the chosen
	 * field must be non-null on both. Only name ignores case: "beta" against "Alpha" compares
	 * "beta" with "alpha" and gives 1, which descending turns into -1. A sortBy that matches no
	 * branch leaves 0, so every pair counts as equal.
	 */
	public int compare(SummaryRecord o1,SummaryRecord o2) {

		AgentAppNode r1 = (AgentAppNode)o1;
		AgentAppNode r2 = (AgentAppNode)o2;

		int result = 0;

		if(BWTeaUtil.SortBy.name.name().equals(sortBy)) {
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		} else if(BWTeaUtil.SortBy.status.name().equals(sortBy)) {
			result = r1.getStatus().compareTo(r2.getStatus());
		} else if	(BWTeaUtil.SortBy.domain.name().equals(sortBy))	 {		
			result = r1.getDomainName().compareTo(r2.getDomainName());
		} else if(BWTeaUtil.SortBy.appSpaceName.name().equals(sortBy))	 {		
			result = r1.getAppSpaceName().compareTo(r2.getAppSpaceName());
		} else if(BWTeaUtil.SortBy.configState.name().equals(sortBy))	 {		
			result = r1.getConfigState().compareTo(r2.getConfigState());
		} else if(BWTeaUtil.SortBy.upTime.name().equals(sortBy))	 {
			// upTime is a String, so it compares as text: "10" sorts before "9" because '1' is
			// less than '9'.
			result = r1.getUpTime().compareTo(r2.getUpTime());		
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

	public String getAppSpaceName() {
		return appSpaceName;
	}

	public void setAppSpaceName(String appSpaceName) {
		this.appSpaceName = appSpaceName;
	}

	public String getConfigState() {
		return configState;
	}

	public void setConfigState(String configState) {
		this.configState = configState;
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
