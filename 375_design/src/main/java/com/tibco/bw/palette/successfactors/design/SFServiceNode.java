package com.tibco.bw.palette.successfactors.design;

import java.util.LinkedList;
import java.util.List;

/**
 * A node of a SuccessFactors service: its element name in the service's schema, the name shown, the
 * entity set it is reached from (for a navigation path), and its operations.
 */
public class SFServiceNode {

	private String technicalName;
	private String displayName;
	private String rootServiceNode;
	private List<SFOperation> operations = new LinkedList<SFOperation>();

	public String getTechnicalName() {
		return technicalName;
	}

	public void setTechnicalName(String technicalName) {
		this.technicalName = technicalName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getRootServiceNode() {
		return rootServiceNode;
	}

	public void setRootServiceNode(String rootServiceNode) {
		this.rootServiceNode = rootServiceNode;
	}

	public List<SFOperation> getOperations() {
		return operations;
	}
}
