/*
 * Names the line ends that can follow each record, each with its display text, from the system's
 * own to a user-defined one.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui;

/**
 * The line end written after each record.
 */
public enum EndOfLine {
	SYSTEM("System"),
	DOS("DOS"),
	UNIX("UNIX"),
	UNICODE("UNICODE"),
	USER_DEFINED("User Defined");

	private final String description;

	private EndOfLine(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
