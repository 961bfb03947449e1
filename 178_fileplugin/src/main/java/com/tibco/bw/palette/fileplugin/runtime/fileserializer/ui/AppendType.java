package com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui;

/**
 * What is added to the output file's name.
 */
public enum AppendType {
	NONE("None"),
	TIMESTAMP("Timestamp"),
	SEQUENCE_NUMBER("Sequence Number");

	private final String description;

	private AppendType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
