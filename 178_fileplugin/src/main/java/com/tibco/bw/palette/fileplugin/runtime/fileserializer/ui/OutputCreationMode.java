package com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui;

/**
 * What happens to an output file of the same name: it is overwritten, or appended to.
 */
public enum OutputCreationMode {
	OVERWRITE("Overwrite (always creates new file)"),
	APPEND("Append (if same file name exists)");

	private final String description;

	private OutputCreationMode(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
