package com.tibco.bw.palette.oerp.design.helper;

/**
 * An operation of a service node, as the service's schema names it: its technical (element) name
 * and the name shown.
 */
public class OERPOperation {

	private String technicalName;
	private String displayName;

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
}
