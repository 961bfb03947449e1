/*
 * Carries one application's deployment details on a node as strings bound to fixed JSON keys, and
 * orders such records for listing. The compare method reads sortBy and sortOrder from the
 * SummaryRecord base, picks one field to compare, then flips the sign for descending order. The
 * instance doing the comparing supplies the sort settings, while the two arguments supply the
 * values.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

public class AppNodeApp extends SummaryRecord {

	@JsonProperty("description")
	private String description;

	@JsonProperty("status")
	private String status;
	
	@JsonProperty("error")
	private String error;

	@JsonProperty("deploymentState")
	private String	deploymentState;

	@JsonProperty("configState")
	private String	configState;
	
	@JsonProperty("version")
	private String	version;
	
	@JsonProperty("appnode")
	private String	appnode;
	
	@JsonProperty("profileName")
	private String	profileName;
	
	@JsonProperty("objectKey")
	private String objectKey;

	/**
	 * Both arguments must be AppNodeApp, or the casts throw ClassCastException. Only the name sort
	 * ignores case: names "beta" and "Alpha" become "beta" vs "alpha", giving a positive result. A
	 * status sort of "Running" against "failed" returns a negative result, because 'R' sorts
	 * before 'f'.
	 */
	@Override
	public int compare(SummaryRecord o1, SummaryRecord o2) {
		final AppNodeApp r1 = (AppNodeApp) o1;
		final AppNodeApp r2 = (AppNodeApp) o2;
		// Stays 0 when sortBy matches none of the five keys, so every pair compares equal and a
		// stable sort keeps the input order.
		int result = 0;
		if (BWTeaUtil.SortBy.name.name().equals(this.sortBy)) {
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		} else if (BWTeaUtil.SortBy.status.name().equals(this.sortBy)) {
			result = r1.getStatus().compareTo(r2.getStatus());
		} else if (BWTeaUtil.SortBy.description.name().equals(this.sortBy)) {
			result = r1.getDescription().compareTo(r2.getDescription());
		} else if (BWTeaUtil.SortBy.deployState.name().equals(this.sortBy)) {
			result = r1.getDeploymentState().compareTo(r2.getDeploymentState());
		} else if (BWTeaUtil.SortBy.configState.name().equals(this.sortBy)) {
			result = r1.getConfigState().compareTo(r2.getConfigState());
		}
		if (BWTeaUtil.SortOrder.descending.name().equals(this.sortOrder)) {
			result *= -1;
		}
		return result;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getStatus() {
		return status;
	}
	public String getProfileName() {
		return profileName;
	}
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	public String getDeploymentState() {
		return deploymentState;
	}

	public void setDeploymentState(String deploymentState) {
		this.deploymentState = deploymentState;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAppnode() {
		return appnode;
	}

	public void setAppnode(String appnode) {
		this.appnode = appnode;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getConfigState() {
		return configState;
	}

	public void setConfigState(String configState) {
		this.configState = configState;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}
}
