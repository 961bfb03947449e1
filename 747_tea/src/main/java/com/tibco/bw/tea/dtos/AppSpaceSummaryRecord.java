/*
 * A Jackson-mapped summary row for one app space: each field is a String bound to the JSON key
 * written in its annotation, with plain getters and setters. The compare override lets one
 * instance act as a comparator over a list of these records. It picks the field named by the
 * inherited sortBy value and flips the sign when the inherited sortOrder names descending. Counts
 * such as appNodeSum and minNodes are held as text, so sorting on them is character by character,
 * not numeric.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

/**
 * 
 * The Class AppSpaceSummaryRecord.
 */
public class AppSpaceSummaryRecord extends SummaryRecord {

	@JsonProperty("description")
	private String	description;

	@JsonProperty("status")
	private String	status;

	@JsonProperty("domainName")
	private String	domainName;

	@JsonProperty("appNodeSum")
	private String	appNodeSum;

	@JsonProperty("applicationSum")
	private String	applicationSum;

	@JsonProperty("machineSum")
	private String	machineSum;

	@JsonProperty("agentSum")
	private String	agentSum;

	@JsonProperty("libSum")
	private String	libSum;

	@JsonProperty("installations")
	private String	installations;

	@JsonProperty("minNodes")
	private String	minNodes;

	@JsonProperty("createdOn")
	private String	createdOn;

	@JsonProperty("deploymentState")
	private String	deploymentState;

	@JsonProperty("configState")
	private String	configState;

	@JsonProperty("appNodeRunning")
	private String	appNodeRunning;

	@JsonProperty("error")
	private String	error;
	/**
	 * Held and exposed like the other fields; compare never reads it.
	 */
	@JsonProperty("objectKey")
	private String	objectKey;

	/*
	 * Compare method to sort the AppSpaceSummaryRecords, it should compares its two arguments for order
	 * (non-Javadoc)
	 * This returns the value 0 if the first argument is equal to the second argument;
	 * A value less than 0 if the first argument is less than the second argument;
	 * and a value greater than 0 if the first argument is greater than the second argument.
	 * 
	 * @see com.tibco.bw.tea.dtos.SummaryRecord#compare(com.tibco.bw.tea.dtos.SummaryRecord,com.tibco.bw.tea.dtos.SummaryRecord)
	 */

	@Override
	public int compare(SummaryRecord o1, SummaryRecord o2) {
		// Both casts throw ClassCastException if either argument is a different SummaryRecord
		// subtype, so the sorted list must hold only AppSpaceSummaryRecord instances.
		AppSpaceSummaryRecord r1 = (AppSpaceSummaryRecord) o1;
		AppSpaceSummaryRecord r2 = (AppSpaceSummaryRecord) o2;
		// Stays 0 when sortBy is null or matches none of the keys below, so every pair compares
		// equal and a stable sort keeps the input order.
		int result = 0;

		// The sort key and order are read from this comparator instance, not from r1 or r2.
		// Lower-casing makes the name ordering ignore case: "alpha" sorts before "Beta", where a
		// plain compareTo puts "Beta" first because upper-case letters have lower code points.
		if (BWTeaUtil.SortBy.name.name().equals(sortBy)) {
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		} else if (BWTeaUtil.SortBy.minNodes.name().equals(sortBy)) {
			// This is a String comparison, so "10" sorts before "9" because '1' precedes '9'. A
			// null minNodes on either record throws NullPointerException here; only description is
			// null-guarded.
			result = r1.getMinNodes().compareTo(r2.getMinNodes());
		} else if (BWTeaUtil.SortBy.status.name().equals(sortBy)) {
			result = r1.getStatus().compareTo(r2.getStatus());
		} else if (BWTeaUtil.SortBy.description.name().equals(sortBy)) {
			// A missing description is treated as the empty string, so in ascending order records
			// without one come before all others.
			String str1 = r1.getDescription() != null ? r1.getDescription() : "";
			String str2 = r2.getDescription() != null ? r2.getDescription() : "";
			result = str1.compareTo(str2);
		} else if (BWTeaUtil.SortBy.deployState.name().equals(sortBy)) {
			// Compared case-sensitively, unlike name.
			result = r1.getDeploymentState().compareTo(r2.getDeploymentState());
		} else if (BWTeaUtil.SortBy.application.name().equals(sortBy)) {
			result = r1.getApplicationSum().compareTo(r2.getApplicationSum());
		} else if (BWTeaUtil.SortBy.appNode.name().equals(sortBy)) {
			result = r1.getAppNodeSum().compareTo(r2.getAppNodeSum());
		} else if (BWTeaUtil.SortBy.machine.name().equals(sortBy)) {
			// A null value on either record throws NullPointerException, as in the other
			// non-description branches.
			result = r1.getMachineSum().compareTo(r2.getMachineSum());
		}

		// If descending order is selected, results need to be flipped in order to sort correctly
		if (BWTeaUtil.SortOrder.descending.name().equals(sortOrder)) {
			// String.compareTo returns a char or length difference, which can never be
			// Integer.MIN_VALUE, so negating it cannot overflow. An unmatched sortBy leaves 0,
			// which stays 0.
			result *= -1;
		}

		return result;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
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

	public String getApplicationSum() {
		return applicationSum;
	}

	public void setApplicationSum(String applicationSum) {
		this.applicationSum = applicationSum;
	}

	public String getMachineSum() {
		return machineSum;
	}

	public void setMachineSum(String machineSum) {
		this.machineSum = machineSum;
	}

	public String getAgentSum() {
		return agentSum;
	}

	public void setAgentSum(String agentSum) {
		this.agentSum = agentSum;
	}

	public String getLibSum() {
		return libSum;
	}

	public void setLibSum(String libSum) {
		this.libSum = libSum;
	}

	public String getInstallations() {
		return installations;
	}

	public void setInstallations(String installations) {
		this.installations = installations;
	}

	public String getMinNodes() {
		return minNodes;
	}

	public void setMinNodes(String minNodes) {
		this.minNodes = minNodes;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public String getDeploymentState() {
		return deploymentState;
	}

	public void setDeploymentState(String deploymentState) {
		this.deploymentState = deploymentState;
	}

	public String getConfigState() {
		return configState;
	}

	public void setConfigState(String configState) {
		this.configState = configState;
	}

	public String getAppNodeRunning() {
		return appNodeRunning;
	}

	public void setAppNodeRunning(String appNodeRunning) {
		this.appNodeRunning = appNodeRunning;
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
