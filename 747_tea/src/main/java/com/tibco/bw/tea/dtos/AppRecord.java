/*
 * Full application record holding descriptive and deployment strings, instance counts as text, and
 * nested component, process and endpoint collections, all bound to JSON keys for Jackson. It also
 * lists node names through allAppnodes, whose getter never returns null. compare reads sortBy and
 * sortOrder from the SummaryRecord base, compares one of six fields, and negates the outcome for
 * descending order.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

import java.util.ArrayList;
import java.util.Collection;

public class AppRecord extends SummaryRecord {

	@JsonProperty("description")
	private String description;
	
	@JsonProperty("version")
	private String version;
	
	@JsonProperty("status")
	private String status;
	
	@JsonProperty("appSpaceName")
	private String appSpaceName;
	
	@JsonProperty("appNodeSum")
	private String appNodeSum;
	
	@JsonProperty("deploymentState")
	private String deploymentState;
	
	@JsonProperty("deploymentStatusDetail")
	private String deploymentStatusDetail;
	
	/**
	 * Instance counts are strings, so any numeric use needs parsing by the caller, and none of the
	 * three is checked against the others.
	 */
	@JsonProperty("totalInst")
	private String totalInst;
	
	@JsonProperty("minInst")
	private String minInst;
	
	@JsonProperty("runningInst")
	private String runningInst;
	
	@JsonProperty("error")
	private String error;
	
	@JsonProperty("profileName")
	private String profileName;
	
	@JsonProperty("docURL")
	private String docURL;
	
	/**
	 * The three collections are stored and returned as given, with no copy and no replacement for
	 * null, unlike allAppnodes.
	 */
	@JsonProperty("components")
	private Collection<Component> components;
	
	@JsonProperty("processes")
	private Collection<Process>	processes;
	
	@JsonProperty("endpoints")
	private Collection<Endpoint>	endpoints;

	/**
	 * Starts null and stays null until it is set or filled from JSON. Reads through getAllAppnodes
	 * give callers an empty list instead of null.
	 */
	@JsonProperty("allAppnodes")
	private ArrayList<String> allAppnodes = null;
	
	@JsonProperty("objectKey")
	private String objectKey;

	/**
	 * When the field is null this returns a fresh empty list that is not stored, so elements added
	 * to it are lost. A caller that wants to add nodes must call setAllAppnodes first.
	 */
	public ArrayList<String> getAllAppnodes() {
		return allAppnodes != null? allAppnodes : new ArrayList<String>();
	}
	public void setAllAppnodes(ArrayList<String> allAppnodes) {
		this.allAppnodes = allAppnodes;
	}
	/**
	 * Both arguments must be AppRecord. The name comparison ignores case; the others use
	 * String.compareTo, so appNodeSum "10" comes before "2" because '1' precedes '2'. An unknown
	 * sortBy leaves 0, so all records tie.
	 */
	@Override
	public int compare(final SummaryRecord o1, final SummaryRecord o2) {
		final AppRecord r1 = (AppRecord) o1;
		final AppRecord r2 = (AppRecord) o2;
		int result = 0;
		if (BWTeaUtil.SortBy.name.name().equals(this.sortBy)) {
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		} else if (BWTeaUtil.SortBy.status.name().equals(this.sortBy)) {
			result = r1.getStatus().compareTo(r2.getStatus());
		} else if (BWTeaUtil.SortBy.description.name().equals(this.sortBy)) {
			result = r1.getDescription().compareTo(r2.getDescription()); 
		} else if (BWTeaUtil.SortBy.appSpaceName.name().equals(this.sortBy)) {
			result = r1.getAppSpaceName().compareTo(r2.getAppSpaceName());
		} else if (BWTeaUtil.SortBy.deployState.name().equals(this.sortBy)) {
			result = r1.getDeploymentState().compareTo(r2.getDeploymentState());
		} else if (BWTeaUtil.SortBy.appNode.name().equals(this.sortBy)) {
			result = r1.getAppNodeSum().compareTo(r2.getAppNodeSum());
		}
		// Applied after the field comparison, so descending reverses every sort key, while ties
		// stay 0.
		if (BWTeaUtil.SortOrder.descending.name().equals(this.sortOrder)) {
			result *= -1;
		}
		return result;
	}

	public String getDescription() {
		return description;
	}
	
	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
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
	public String getAppNodeSum() {
		return appNodeSum;
	}
	public void setAppNodeSum(String appNodeSum) {
		this.appNodeSum = appNodeSum;
	}

	public String getDeploymentState() {
		return deploymentState;
	}

	public void setDeploymentState(String deploymentState) {
		this.deploymentState = deploymentState;
	}
	
	
	public String getDeploymentStatusDetail() {
		return deploymentStatusDetail;
	}
	
	public void setDeploymentStatusDetail(String detail) {
		deploymentStatusDetail = detail;
	}

	public String getTotalInst() {
		return totalInst;
	}

	public void setTotalInst(String totalInst) {
		this.totalInst = totalInst;
	}

	public String getMinInst() {
		return minInst;
	}

	public void setMinInst(String minInst) {
		this.minInst = minInst;
	}

	public String getRunningInst() {
		return runningInst;
	}

	public void setRunningInst(String runningInst) {
		this.runningInst = runningInst;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	/**
	 * May return null when no components were set, since no default is supplied here.
	 */
	public Collection<Component> getComponents() {
		return components;
	}

	public void setComponents(Collection<Component> components) {
		this.components = components;
	}

	public Collection<Process> getProcesses() {
		return processes;
	}

	public void setProcesses(Collection<Process> processes) {
		this.processes = processes;
	}

	public String getDocURL() {
		return docURL;
	}

	public void setDocURL(String docURL) {
		this.docURL = docURL;
	}

	public Collection<Endpoint> getEndpoints() {
		return endpoints;
	}

	public void setEndpoints(Collection<Endpoint> endpoints) {
		this.endpoints = endpoints;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}
	
}
