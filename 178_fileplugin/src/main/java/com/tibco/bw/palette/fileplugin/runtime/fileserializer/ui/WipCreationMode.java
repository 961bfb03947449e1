package com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui;

/**
 * How the work-in-progress file is made: one file a job, or messages appended until a timer closes it.
 */
public enum WipCreationMode {
	TIMER("Append messages to file, close on timer"),
	JOB("One job per file");

	private final String description;

	private WipCreationMode(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
