package com.tibco.bw.palette.bigquery.runtime.bulkdataloader.input;

/**
 * The bulk loader's input as read: the format options of the source and file type.
 */
public class ActivityInput {

	private final Object fileFormatOptions;

	public ActivityInput(Object fileFormatOptions) {
		this.fileFormatOptions = fileFormatOptions;
	}

	public Object getFileFormatOptions() {
		return fileFormatOptions;
	}
}
