package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

/**
 * 
 * The Class DeployedAppRecord.
 */
public class DeployedAppRecord extends SummaryRecord {

	@JsonProperty("status")
	private String	status;

	@JsonProperty("appSpaceName")
	private String	appSpaceName;

	@JsonProperty("deploymentState")
	private String	deploymentState;

	@JsonProperty("appNodeSum")
	private String	appNodeSum;

	@JsonProperty("version")
	private String	version;

	@JsonProperty("profileName")
	private String	profileName;

	@JsonProperty("objectKey")
	private String	objectKey;

	/*
	 * Compare method to sort the DeployedAppRecord, it should compares its two arguments for order
	 * (non-Javadoc)
	 * This returns the value 0 if the first argument is equal to the second argument;
	 * A value less than 0 if the first argument is less than the second argument;
	 * and a value greater than 0 if the first argument is greater than the second argument.
	 * 
	 * @see com.tibco.bw.tea.dtos.SummaryRecord#compare(com.tibco.bw.tea.dtos.SummaryRecord,com.tibco.bw.tea.dtos.SummaryRecord)
	 */
	@Override
	public int compare(SummaryRecord o1, SummaryRecord o2) {
		// Both arguments must be DeployedAppRecord, or the cast throws ClassCastException. sortBy
		// and sortOrder are read from this comparator instance.
		DeployedAppRecord r1 = (DeployedAppRecord) o1;
		DeployedAppRecord r2 = (DeployedAppRecord) o2;
		int result = 0;

		if (BWTeaUtil.SortBy.name.name().equals(sortBy)) {
			// Names are lowercased so "alpha" sorts before "Beta". Both must be non-null.
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		} else if (BWTeaUtil.SortBy.status.name().equals(sortBy)) {
			result = r1.getStatus().compareTo(r2.getStatus());
		} else if (BWTeaUtil.SortBy.appSpaceName.name().equals(sortBy)) {
			// This branch and the ones after it compare strings as text and need both values
			// non-null.
			result = r1.getAppSpaceName().compareTo(r2.getAppSpaceName());
		} else if (BWTeaUtil.SortBy.deployState.name().equals(sortBy)) {
			result = r1.getDeploymentState().compareTo(r2.getDeploymentState());
		} else if (BWTeaUtil.SortBy.appNode.name().equals(sortBy)) {
			// version and profileName cannot be sort keys here. A sortBy with no branch leaves
			// every pair equal.
			result = r1.getAppNodeSum().compareTo(r2.getAppNodeSum());
		}

		// If descending order is selected, results need to be flipped in order to sort correctly
		if (BWTeaUtil.SortOrder.descending.name().equals(sortOrder)) {
			// Reversing the sign gives descending order. 0 stays 0.
			result *= -1;
		}

		return result;
	}

	public String getStatus() {
		return status;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String getProfileName() {
		return profileName;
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

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

}
