/*
 * Names of the statistics table and its fifteen columns; a resolver turns each constant into its
 * SQL identifier.
 */
package com.tibco.bw.logback.db;

public enum ProcessInstanceStatsTable
{
	PROCESS_INSTANCE_STAT_TABLE, 
	APPLICATION_NAME, 
	APPLICATION_VERSION, 
	MODULE_NAME, 
	MODULE_VERSION,
	COMPONENT_PROCESS_NAME, 
	JOBID, 
	PARENT_PROCESS_NAME, 
	PARENT_PROCESS_INSTANCEID, 
	PROCESS_NAME,
	PROCESS_INSTACEID, 
	START_TIME, 
	END_TIME, 
	ELASPED_TIME, 
	EVAL_TIME, 
	STATUS
}
