package com.tibco.bw.frwk.api;

import com.tibco.bw.thor.management.model.node.ActivityInfo;
import com.tibco.bw.thor.management.model.node.ProcessInfo;

import java.util.Collection;

public interface ProcessInstrumentationStatisticsProvider {

	/**
	 * Get the process execution statistics for a process.
	 * @param processName Name of the process
	 */
	Collection<ProcessInfo> getProcessStatistics(String processName);
	
	/**
	 * 
	 * Get the list of activityStats for a process.
	 * 
	 */
	Collection<ActivityInfo> getActivityStatistics(String processName);
	
	/**
	 * 
	 * Resets the collected process statistics for a process.
	 * 
	 */
	void resetProcessStatistics(String processName);
	
	/**
	 * Resets activity statistics separately from resetProcessStatistics; to clear both, call each
	 * one.
	 */
	void resetActivityStatistics(String processName);
	
}
