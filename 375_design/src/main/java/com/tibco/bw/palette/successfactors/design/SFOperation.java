package com.tibco.bw.palette.successfactors.design;

/** An operation of a SuccessFactors service node: its name in the service's schema and the name shown. */
public class SFOperation {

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
