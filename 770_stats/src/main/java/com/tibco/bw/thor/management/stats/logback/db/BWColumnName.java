/*
 * Column names for both stats tables, passed to a DBNameResolver to spell the INSERT columns.
 * BWSQLBuilder decides which constants each table uses and in what order, not the order declared
 * here.
 */
package com.tibco.bw.thor.management.stats.logback.db;

public enum BWColumnName {
	//common
	timestmp,
	applicationName,
	applicationVersion,
	moduleName,
	moduleVersion,
	
	//activity
	processName,
	processInstanceId,
	activityInstanceUID,
	activityName,
	activityStartTime,
	activityDurationTime,
	activityEvalTime,
	activityState,
	
	processInstanceUID,
	componentProcessName,
	processInstanceJobId,
	parentProcessName,
	parentProcessInstanceId,
	processInstanceStartTime,
	processInstanceEndTime,
	processInstanceDurationTime,
	processInstanceEvalTime,
	processInstanceState,
	
	//common
	domainName,
	appspaceName,
	appnodeName
}
