/*
 * HTML layout for process-instance statistics; it supplies fifteen column headers for the table
 * the base layout builds.
 */
package com.tibco.bw.logback.layout;

public class ProcessInstanceStatsHTMLLayout extends BWBaseHTMLLayout {
	
	/**
	 * These follow the same order as the fifteen columns in the database insert, so one
	 * comma-separated message lines up both in the table and in the database row.
	 */
	private final String columnNames[] = { "Application Name", 
			                               "Application Version", 
			                               "Module Name", 
			                               "Module Version",
										   "Component Process Name", 
										   "JobId", 
										   "Parent Process Name", 
										   "Parent ProcessInstanceId", 
										   "Process Name",
										   "ProcessInstanceId",
										   "Start Time",
										   "End Time",
										   "Elapsed Time(Milliseconds)",
										   "Eval Time(Milliseconds)", 
										   "Status" };

	public String[] getTableColumnNames() {
		return columnNames;
	}
}
