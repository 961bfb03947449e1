/*
 * Collects the names of all activities that precede a given activity, by following transitions
 * backwards through the process's group definition.
 */
package com.tibco.bw.migration.util;

import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TransitionDefinition;

import java.util.HashSet;
import java.util.Set;

public class ActivityUtils {

	/**
	 * For transitions A→B→C, asking about C returns {A, B}. An activity with no incoming
	 * transitions yields an empty set.
	 */
	public static Set<String> getActivityInPath(ProcessReport processReport, String activity) {
		Set<String> activities = new HashSet<String>();
		getSourceActivities(activities, processReport, activity);
		return activities;
	}
	
	/**
	 * Adds each transition's from-activity to the shared set, then recurses into it only when it
	 * has incoming transitions of its own.
	 */
	private static void getSourceActivities(Set<String> activities, ProcessReport processReport, String activity) {
		TransitionDefinition[] definitions = processReport.getGroupDefinition().getTransitionsTo(activity);
		if (definitions == null || definitions.length == 0) return;
			for (int i = 0; i < definitions.length; i++) {
				String fromActivity = definitions[i].getFromActivity();
				activities.add(fromActivity);
				TransitionDefinition[] activityDefinitions = processReport.getGroupDefinition().getTransitionsTo(fromActivity);
				if (activityDefinitions != null && (activityDefinitions.length) > 0) getSourceActivities(activities, processReport, fromActivity);
			}
	}
	
}
