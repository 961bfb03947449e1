package com.tibco.bw.palette.ariba.design;

/** An operation of an Ariba API's path: its element name in the API's schema and the name shown. */
public class AribaOperation {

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
