/*
 * Machine record carrying OS, status, IP address, app node and agent summaries, installations,
 * error text and object key as strings beside the inherited name. compare reads the inherited
 * sortBy to choose one of seven keys, compares that field of both records and reverses the sign
 * when sortOrder is descending. Both arguments are cast to MachineRecord, so only lists of this
 * type can be sorted with it.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

/**
 * A class extends for SummaryRecord
 */
public class MachineRecord extends SummaryRecord {

	@JsonProperty("os")
	private String os;
	
	@JsonProperty("status")
	private String status;
	
	@JsonProperty("ipAddress")
	private String ipAddress;
	
	@JsonProperty("appNodeSum")
	private String appNodeSum;
	
	@JsonProperty("agentSum")
	private String agentSum;
	
	@JsonProperty("installations")
	private String installations;
	
	@JsonProperty("error")
	private String error;
	
	@JsonProperty("objectKey")
	private String objectKey;
	
	@Override
	public int compare(SummaryRecord o1, SummaryRecord o2) {
		MachineRecord r1 = (MachineRecord)o1;
		MachineRecord r2 = (MachineRecord)o2;
		int result = 0;
		// Name comparison lower-cases both sides; every other key here compares with
		// case-sensitive String.compareTo.
		if(BWTeaUtil.SortBy.name.name().equals(sortBy)){
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		}else if(BWTeaUtil.SortBy.status.name().equals(sortBy)){
			result = r1.getStatus().compareTo(r2.getStatus());
		}else if(BWTeaUtil.SortBy.os.name().equals(sortBy)){
			result = r1.getOs().compareTo(r2.getOs());
		}else if(BWTeaUtil.SortBy.ipAddress.name().equals(sortBy)){
			result = r1.getIpAddress().compareTo(r2.getIpAddress());
		}else if(BWTeaUtil.SortBy.appNode.name().equals(sortBy)){
			// The appNode key sorts by appNodeSum and the agent key by agentSum, both as text.
			result = r1.getAppNodeSum().compareTo(r2.getAppNodeSum());
		}else if(BWTeaUtil.SortBy.agent.name().equals(sortBy)){
			result = r1.getAgentSum().compareTo(r2.getAgentSum());
		}else if(BWTeaUtil.SortBy.installation.name().equals(sortBy)){
			// The installation key compares the installations field; error and objectKey are never
			// sort keys and leave result at 0.
			result = r1.getInstallations().compareTo(r2.getInstallations());
		}
		if(BWTeaUtil.SortOrder.descending.name().equals(sortOrder)){
			result = result * -1;
		}
		return result;
	}

	/**
	 * @return the os
	 */
	public String getOs() {
		return os;
	}

	/**
	 * @param os the os to set
	 */
	public void setOs(String os) {
		this.os = os;
	}

	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * @param ipAddress the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	public String getAppNodeSum() {
		return appNodeSum;
	}

	public void setAppNodeSum(String appNodeSum) {
		this.appNodeSum = appNodeSum;
	}

	public String getAgentSum() {
		return agentSum;
	}

	public void setAgentSum(String agentSum) {
		this.agentSum = agentSum;
	}

	public String getInstallations() {
		return installations;
	}

	public void setInstallations(String installations) {
		this.installations = installations;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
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
