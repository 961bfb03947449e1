/*
 * Plain holder for the project id read from the JSON key file and the path of that file, filled
 * once by the factory and then exposed as the resource's business object.
 */
package com.tibco.bw.sharedresource.googlecs.runtime;

public class GooglecsConnectionResource {
	private String projectID;
	private String jsonFilePath;

	public String getProjectID() {
		return projectID;
	}

	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}

	public String getJsonFilePath() {
		return jsonFilePath;
	}

	public void setJsonFilePath(String jsonFilePath) {
		this.jsonFilePath = jsonFilePath;
	}

	@Override
	public String toString() {
		return "GooglecsConnectionResource [projectID=" + projectID
				+ ", jsonFilePath=" + jsonFilePath + "]";
	}

}
