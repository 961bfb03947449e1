package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

/**
 * The Class ArchiveAppSpace.
 */
public class ArchiveAppSpace extends SummaryRecord {

	@JsonProperty("minNodes")
	private String	minNodes;

	@JsonProperty("status")
	private String	status;

	@JsonProperty("description")
	private String	description;

	@JsonProperty("deploymentState")
	private String	deploymentState;

	@JsonProperty("applicationSum")
	private String	applicationSum;

	@JsonProperty("appNodeSum")
	private String	appNodeSum;

	@JsonProperty("objectKey")
	private String	objectKey;

	/*
	 * Compare method to sort the ArchiveAppSpace, it should compares its two arguments for order
	 * (non-Javadoc)
	 * This returns the value 0 if the first argument is equal to the second argument;
	 * A value less than 0 if the first argument is less than the second argument;
	 * and a value greater than 0 if the first argument is greater than the second argument.
	 * 
	 * @see com.tibco.bw.tea.dtos.SummaryRecord#compare(com.tibco.bw.tea.dtos.SummaryRecord,com.tibco.bw.tea.dtos.SummaryRecord)
	 */
	@Override
	public int compare(SummaryRecord o1, SummaryRecord o2) {
		// Both arguments must be ArchiveAppSpace, or the cast throws ClassCastException. sortBy
		// and sortOrder are read from this comparator instance.
		ArchiveAppSpace r1 = (ArchiveAppSpace) o1;
		ArchiveAppSpace r2 = (ArchiveAppSpace) o2;
		int result = 0;

		// Unlike AppSpaceSummaryRecord, this has no machine branch. Sorting by machine, like any
		// unknown key, leaves every pair equal.
		if (BWTeaUtil.SortBy.name.name().equals(sortBy)) {
			// Case-insensitive: both names are lowercased before comparing, and neither may be
			// null.
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		} else if (BWTeaUtil.SortBy.minNodes.name().equals(sortBy)) {
			// These values are strings compared as text, and both must be non-null.
			result = r1.getMinNodes().compareTo(r2.getMinNodes());
		} else if (BWTeaUtil.SortBy.status.name().equals(sortBy)) {
			result = r1.getStatus().compareTo(r2.getStatus());
		} else if (BWTeaUtil.SortBy.description.name().equals(sortBy)) {
			// A null description is treated as empty and so sorts first in ascending order.
			String str1 = r1.getDescription() != null ? r1.getDescription() : "";
			String str2 = r2.getDescription() != null ? r2.getDescription() : "";
			result = str1.compareTo(str2);
		} else if (BWTeaUtil.SortBy.deployState.name().equals(sortBy)) {
			result = r1.getDeploymentState().compareTo(r2.getDeploymentState());
		} else if (BWTeaUtil.SortBy.application.name().equals(sortBy)) {
			result = r1.getApplicationSum().compareTo(r2.getApplicationSum());
		} else if (BWTeaUtil.SortBy.appNode.name().equals(sortBy)) {
			result = r1.getAppNodeSum().compareTo(r2.getAppNodeSum());
		}

		// If descending order is selected, results need to be flipped in order to sort correctly
		if (BWTeaUtil.SortOrder.descending.name().equals(sortOrder)) {
			// Flipping the sign reverses the order. An equal pair stays 0.
			result *= -1;
		}

		return result;
	}

	public String getStatus() {
		return status;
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

	public String getAppNodeSum() {
		return appNodeSum;
	}

	public void setAppNodeSum(String appNodeSum) {
		this.appNodeSum = appNodeSum;
	}

	public String getMinNodes() {
		return minNodes;
	}

	public void setMinNodes(String minNodes) {
		this.minNodes = minNodes;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getApplicationSum() {
		return applicationSum;
	}

	public void setApplicationSum(String applicationSum) {
		this.applicationSum = applicationSum;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

}
