/*
 * Library record with description, status, app space, app node summary, deployment state, in-use
 * flag and the app that uses it, all kept as strings under the JSON keys given by @JsonProperty.
 * It does not override compare, so sorting these records relies wholly on the comparison inherited
 * from SummaryRecord.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A class extends from SummaryRecord
 */
public class LibSummaryRecord extends SummaryRecord {

	@JsonProperty("description")
	private String description;
	
	@JsonProperty("status")
	private String status;
	
	@JsonProperty("appSpaceName")
	private String appSpaceName;
	
	@JsonProperty("appNodeSum")
	private String appNodeSum;
	
	@JsonProperty("deploymentState")
	private String deploymentState;
	
	/**
	 * libInUse is a string rather than a boolean, so whatever text the caller sets is written out
	 * unchanged.
	 */
	@JsonProperty("libInUse")
	private String libInUse;
	
	@JsonProperty("usedByApp")
	private String usedByApp;

	public String getAppSpaceName() {
		return appSpaceName;
	}

	public void setAppSpaceName(String appSpaceName) {
		this.appSpaceName = appSpaceName;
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

	public String getAppNodeSum() {
		return appNodeSum;
	}

	public void setAppNodeSum(String appNodeSum) {
		this.appNodeSum = appNodeSum;
	}

	public void setDeploymentState(String deploymentState) {
		this.deploymentState = deploymentState;
	}

	public String getDeploymentState(){
		return deploymentState;
	}
	public String getLibInUse() {
		return libInUse;
	}

	public void setLibInUse(String libInUse) {
		this.libInUse = libInUse;
	}

	public String getUsedByApp() {
		return usedByApp;
	}

	public void setUsedByApp(String usedByApp) {
		this.usedByApp = usedByApp;
	}
	
}
