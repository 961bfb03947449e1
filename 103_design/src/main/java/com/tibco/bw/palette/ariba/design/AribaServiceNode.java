package com.tibco.bw.palette.ariba.design;

import java.util.LinkedList;
import java.util.List;

/** A path of an Ariba API: its element name in the API's schema, the name shown, and its operations. */
public class AribaServiceNode {

	private String technicalName;
	private String displayName;
	private List<AribaOperation> operations = new LinkedList<AribaOperation>();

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

	public List<AribaOperation> getOperations() {
		return operations;
	}
}
