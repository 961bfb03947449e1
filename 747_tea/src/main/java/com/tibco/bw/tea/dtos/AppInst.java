/*
 * Represents one application instance on an app node: status, error, deployment state, config
 * state, deployment status detail, profile name, doc URL, object key and description, each
 * serialized under the JSON name on its field. compare sorts by name, status, app node or
 * deployment state, according to the receiver's sortBy, and negates the result for descending
 * order. The remaining fields are never compared.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

public class AppInst extends SummaryRecord {


	@JsonProperty("appNode")
	private String appNode;

	@JsonProperty("status")
	private String status;	

	@JsonProperty("error")
	private String error;

	@JsonProperty("deploymentState")
	private String deploymentState;

	@JsonProperty("configState")
	private String configState;

	@JsonProperty("deploymentStatusDetail")
	private String deploymentStatusDetail;

	@JsonProperty("profileName")
	private String profileName;
	
	@JsonProperty("docURL")
	private String docURL;
	
	@JsonProperty("objectKey")
	private String objectKey;
	
	@JsonProperty("description")
	private String description;
	
	public AppInst() {

	}

	/**
	 * Both arguments are cast to AppInst, and the chosen field must be non-null on each. Only name
	 * ignores case. For example, the names "Orders" and "billing" become "orders" and "billing",
	 * giving 13 ('o' minus 'b'), so billing comes first in ascending order. An unknown sortBy
	 * gives 0.
	 */
	public int compare(SummaryRecord o1,SummaryRecord o2) {

		AppInst r1 = (AppInst)o1;
		AppInst r2 = (AppInst)o2;

		int result = 0;

		if(BWTeaUtil.SortBy.name.name().equals(sortBy)) {
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		} else if(BWTeaUtil.SortBy.status.name().equals(sortBy)) {
			result = r1.getStatus().compareTo(r2.getStatus());
		} else if(BWTeaUtil.SortBy.appNode.name().equals(sortBy))	 {
			result = r1.getAppNode().compareTo(r2.getAppNode());
		} else if(BWTeaUtil.SortBy.deployState.name().equals(sortBy))	 {
			result = r1.getDeploymentState().compareTo(r2.getDeploymentState());	
		} 
		if (BWTeaUtil.SortOrder.descending.name().equals(sortOrder) )
		{
			result = result * -1;
		}
		return result;
	}

	public String getProfileName() {
		return profileName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getAppNode() {
		return appNode;
	}

	public void setAppNode(String appNode) {
		this.appNode = appNode;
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

	public String getConfigState() {
		return configState;
	}

	public void setConfigState(String configState) {
		this.configState = configState;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public void setDeploymentState(String deploymentState) {
		this.deploymentState = deploymentState;
	}

	public String getDeploymentStatusDetail() {
		return deploymentStatusDetail;
	}

	public void setDeploymentStatusDetail(String deploymentStatusDetail) {
		this.deploymentStatusDetail = deploymentStatusDetail;
	}
	public String getError()
	{
		return error;
	}

	public void setError(String error)
	{
		this.error = error;
	}
	
	public String getDocURL()
	{
		return docURL;
	}

	public void setDocURL(String docURL)
	{
		this.docURL = docURL;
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
