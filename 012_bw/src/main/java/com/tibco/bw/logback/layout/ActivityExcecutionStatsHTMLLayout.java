/*
 * HTML layout for activity execution statistics; it supplies eleven column headers for the table
 * the base layout builds.
 */
package com.tibco.bw.logback.layout;

public class ActivityExcecutionStatsHTMLLayout extends BWBaseHTMLLayout {

	/**
	 * One header for each comma-separated field, in message order. A message with a different
	 * field count gives rows that do not line up with these headers.
	 */
	private final String columnNames[]  = { "Application Name", 
			                                "Application Version", 
			                                "Module Name",
			                                "Module Version",
											"Activity Name", 
											"Process Name", 
											"ProcessInstance Id", 
											"Start Time(Milliseconds)",
											"Elapsed Time(Milliseconds)", 
											"Eval Time(Milliseconds)", 
											"Status" };

	public String[] getTableColumnNames() {
		return columnNames;
	}
}
