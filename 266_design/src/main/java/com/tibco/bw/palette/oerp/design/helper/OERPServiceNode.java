package com.tibco.bw.palette.oerp.design.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * A path of a service (a node such as "/suppliers/{id}"): its technical (element) name, the path
 * shown, and its operations.
 */
public class OERPServiceNode {

	private String technicalName;
	private String displayName;
	private final List<OERPOperation> operations = new ArrayList<OERPOperation>();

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

	public List<OERPOperation> getOperations() {
		return operations;
	}
}
