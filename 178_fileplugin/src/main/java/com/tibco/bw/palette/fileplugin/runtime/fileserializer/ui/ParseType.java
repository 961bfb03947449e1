package com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui;

/**
 * How the fields of a record are laid out; the runtime names the delimited layout only.
 */
public enum ParseType {
	DELIMITED("Delimited");

	private final String description;

	private ParseType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
