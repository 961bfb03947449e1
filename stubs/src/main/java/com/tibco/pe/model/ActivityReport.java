// Stand-in for the older engine's report of one activity of a process: its name, type and configuration.
package com.tibco.pe.model;

import com.tibco.pe.plugin.DataModel;

public class ActivityReport {

	private final ProcessReport parentReport;

	private final String name;

	private final String type;

	private final DataModel activity;

	public ActivityReport(ProcessReport parentReport, String name, String type, DataModel activity) {
		this.parentReport = parentReport;
		this.name = name;
		this.type = type;
		this.activity = activity;
	}

	public ProcessReport getParentReport() {
		return parentReport;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public DataModel getActivity() {
		return activity;
	}
}
