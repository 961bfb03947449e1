/*
 * Table names handed to the name resolver for the two stats INSERTs.
 */
package com.tibco.bw.thor.management.stats.logback.db;

public enum BWTableName {
	ActivityLoggingStats,
	ProcessInstanceLoggingStats
}
