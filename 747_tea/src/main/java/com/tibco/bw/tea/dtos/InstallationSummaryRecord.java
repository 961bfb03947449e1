/*
 * Installation record holding machine, agent, location and object key beside the inherited name.
 * compare orders two such records by the one field named in the inherited sortBy, then flips the
 * sign when sortOrder is descending. Both arguments are cast to InstallationSummaryRecord without
 * a check, so they must be of that type.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

/**
 * A class extends for SummaryRecord
 */
public class InstallationSummaryRecord extends SummaryRecord {

	@JsonProperty("machine")
	private String machine;
	
	@JsonProperty("agent")
	private String agent;
	
	@JsonProperty("location")
	private String location;
	
	@JsonProperty("objectKey")
	private String objectKey;

	public String getMachine() {
		return machine;
	}


	@Override
	public int compare(SummaryRecord o1, SummaryRecord o2) {
		InstallationSummaryRecord r1 = (InstallationSummaryRecord)o1;
		InstallationSummaryRecord r2 = (InstallationSummaryRecord)o2;
		int result = 0;
		// Name is compared ignoring case by lower-casing both sides; machine, agent and location
		// use plain String.compareTo, so "Zeta" sorts before "alpha" because 'Z' (90) is below 'a'
		// (97).
		if(BWTeaUtil.SortBy.name.name().equals(sortBy)){
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		}else if(BWTeaUtil.SortBy.machine.name().equals(sortBy)){
			result = r1.getMachine().compareTo(r2.getMachine());
		}else if(BWTeaUtil.SortBy.agent.name().equals(sortBy)){
			result = r1.getAgent().compareTo(r2.getAgent());
		} else if (BWTeaUtil.SortBy.location.name().equals(sortBy)) {
			result = r1.getLocation().compareTo(r2.getLocation());
		}
		// Negating turns ascending into descending, so a result of -3 becomes 3; an unmatched
		// sortBy gives 0 either way.
		if(BWTeaUtil.SortOrder.descending.name().equals(sortOrder)){
			result = result * -1;
		}
		return result;
	}
	public void setMachine(String machine) {
		this.machine = machine;
	}


	public String getLocation() {
		return location;
	}


	public void setLocation(String location) {
		this.location = location;
	}


	public String getAgent() {
		return agent;
	}


	public void setAgent(String agent) {
		this.agent = agent;
	}


	public String getObjectKey() {
		return objectKey;
	}


	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}
	

}
