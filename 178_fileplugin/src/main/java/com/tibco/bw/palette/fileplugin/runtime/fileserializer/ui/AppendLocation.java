package com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui;

/**
 * Where the timestamp or sequence number goes in the output file's name.
 */
public enum AppendLocation {
	SUFFIX("Suffix"),
	PREFIX("Prefix");

	private final String description;

	private AppendLocation(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
