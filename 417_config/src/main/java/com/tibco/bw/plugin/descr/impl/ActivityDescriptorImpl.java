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

	/**
	 * The activity's resource type (its definition's pd:resourceType, such as ae.activities.timer), the type
	 * that the configuration providers declare; the report's type where it has no definition.
	 */
	public String getType() {
		com.tibco.pe.model.ActivityDefinition definition = activityReport.getActivityDefinition();
		return definition != null && definition.getResourceType() != null ? definition.getResourceType() : activityReport.getType();
	}

	public ActivityReport getActivityReport() {
		return activityReport;
	}
}
