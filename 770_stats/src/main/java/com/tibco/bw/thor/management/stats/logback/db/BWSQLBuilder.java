/*
 * Builds the parameterized INSERT statements used by the two stats appenders, asking a
 * DBNameResolver for the table name and each column name so the SQL follows whatever naming the
 * resolver applies. Each builder lists its columns in a fixed order and ends with one placeholder
 * per column. The appenders bind values by position, so that order, the placeholder count and
 * their COL_ constants must change together. The three property keys name the system properties
 * the appenders read for domain, appspace and appnode.
 */
package com.tibco.bw.thor.management.stats.logback.db;

import ch.qos.logback.classic.db.names.DBNameResolver;

public class BWSQLBuilder {
	
    /**
     * Keys passed to System.getProperty by both appenders; when a property is unset they bind null
     * for that column.
     */
    public static final String DOMAIN_NAME_PROPERTY = "bw.domain";
    public static final String APPSPACE_NAME_PROPERTY = "bw.appspace";
    public static final String APPNODE_NAME_PROPERTY = "bw.appnode";
    
	/**
	 * Lists 16 columns, starting with the activity UID and timestamp and ending with domain,
	 * appspace and appnode, followed by 16 placeholders. With BWStatsDBNameResolver the result
	 * begins INSERT INTO ActivityLoggingStats (activityInstanceUID, timestmp, and so on.
	 */
	public static String buildActivityEventSQL(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");

		sqlBuilder.append(dbNameResolver.getTableName(BWTableName.ActivityLoggingStats)).append(" (");

		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.activityInstanceUID)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.timestmp)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.applicationName)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.applicationVersion)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.moduleName)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.moduleVersion)).append(", ");
		
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.activityName)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.processName)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.processInstanceId)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.activityStartTime)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.activityDurationTime)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.activityEvalTime)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.activityState)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.domainName)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.appspaceName)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.appnodeName)).append(") ");
		
		// The placeholder count must equal the 16 columns above, or the database rejects the
		// statement.
		sqlBuilder.append("VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

		return sqlBuilder.toString();
	}

	/**
	 * Lists 20 columns, UID and timestamp first and domain, appspace and appnode last, then 20
	 * placeholders. With BWStatsDBNameResolver the table is ProcessInstanceLoggingStats and each
	 * column keeps its enum constant name.
	 */
	public static String buildProcessInstanceEventSQL(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");

		sqlBuilder.append(dbNameResolver.getTableName(BWTableName.ProcessInstanceLoggingStats)).append(" (");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.processInstanceUID)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.timestmp)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.applicationName)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.applicationVersion)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.moduleName)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.moduleVersion)).append(", ");
		
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.componentProcessName)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.processInstanceJobId)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.parentProcessName)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.parentProcessInstanceId)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.processName)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.processInstanceId)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.processInstanceStartTime)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.processInstanceEndTime)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.processInstanceDurationTime)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.processInstanceEvalTime)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.processInstanceState)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.domainName)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.appspaceName)).append(", ");
        sqlBuilder.append(dbNameResolver.getColumnName(BWColumnName.appnodeName)).append(") ");
		
		// 20 placeholders, matching the 20 columns above and the appender's COL_ indexes 1 to 20.
		sqlBuilder.append("VALUES (?, ?, ? ,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

		return sqlBuilder.toString();
	}
}
