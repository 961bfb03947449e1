package com.tibco.bw.plugin.descr.impl;

import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.pe.model.ActivityReport;

/**
 * Describes the activity of an activity report.
 */
public class ActivityDescriptorImpl implements ActivityDescriptor {

	private final ActivityReport activityReport;

	public ActivityDescriptorImpl(ActivityReport activityReport) {
		this.activityReport = activityReport;
	}

	public String getType() {
		return activityReport.getType();
	}

	public ActivityReport getActivityReport() {
		return activityReport;
	}
}
