/*
 * Serializable holder for one job's ID, status text and a node serialized as a string.
 * JobStatusFile keeps these as the values of its job maps.
 */
package com.tibco.bw.palette.fileplugin.runtime;

import java.io.Serializable;

public class JobStatus implements Serializable {
	private String jobID;
	private String serializedNode;
	private String status;

	public String getJobID() {
		return jobID;
	}

	public void setJobID(String jobID) {
		this.jobID = jobID;
	}

	public String getSerializedNode() {
		return serializedNode;
	}

	public void setSerializedNode(String serializedNode) {
		this.serializedNode = serializedNode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	
}
