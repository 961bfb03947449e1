/*
 * Collects the string constants the stats persistence code shares: property keys that
 * StatsDBSource reads from its configuration, the JDBC driver class names its driver check
 * accepts, short database identifiers, and enums naming the stats tables and the entries of each.
 * The enum constants carry meaning through their names, so renaming one changes the string it
 * yields.
 */
package com.tibco.bw.thor.management.stats.persistence;

public class StatsDBContract {
	
	/**
	 * These keys are looked up in the Properties given to StatsDBSource. Its constructor requires
	 * the driver, connection URL and user name keys, while the password key is optional.
	 */
	public static final String STATS_JDBC_DATABASE_NAME = "bw.agent.technology.statsProvider.db.provider";
	public static final String STATS_JDBC_DATABASE_DRIVER = "bw.agent.technology.statsProvider.db.driver";
	public static final String JDBC_DATASOURCE_NAME = "dataSourceName";
	public static final String JDBC_DESCRIPTION = "description";
	public static final String JDBC_NETWORK_PROTOCOL = "networkProtocol";
	public static final String STATS_JDBC_PASSWORD = "bw.agent.technology.statsProvider.db.password";
	public static final String STATS_JDBC_USER = "bw.agent.technology.statsProvider.db.userName";
	public static final String STATS_JDBC_URL = "bw.agent.technology.statsProvider.db.connectionURL";
	/**
	 * validateDriver compares the configured driver against these names with exact, case-sensitive
	 * equality. Any other driver class is rejected even if it is on the class path.
	 */
	public static final String JDBC_DRIVER_MYSQL = "com.mysql.jdbc.Driver";
	public static final String JDBC_DRIVER_POSTGRES = "org.postgresql.Driver";
	public static final String JDBC_DRIVER_ORACLE = "oracle.jdbc.driver.OracleDriver";
	public static final String JDBC_DRIVER_NEW_ORACLE = "oracle.jdbc.OracleDriver";
	public static final String JDBC_DRIVER_SQLSERVER = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
	public static final Object JDBC_DRIVER_MARIADB = "org.mariadb.jdbc.Driver";
	public static final String JDBC_DRIVER_DB2 = "com.ibm.db2.jcc.DB2Driver";
	public static final String STATS_DB_MYSQL = "mysql";
	public static final String STATS_DB_POSTGRES = "postgresql";
	public static final String STATS_DB_ORACLE = "oracle";
	public static final String STATS_DB_SQLSERVER = "sqlserver";
	public static final String STATS_DB_DB2 = "db2";
	public static final String STATS_DB_MARIADB = "mariadb";
	
	public static final String START_TIME = "startTime";
	public static final String END_TIME = "endTime";
	
	public enum TablesNames {
		ActivityLoggingStats, ProcessInstanceLoggingStats, TransitionLoggingStats
	}


	/**
	 * Entry names for process instance records. Most match ProcessInstance fields by name, with
	 * timestmp in the place of its timestamp field.
	 */
	public enum ProcessInstanceEntries {
		timestmp,applicationName,applicationVersion,moduleName,moduleVersion,componentProcessName,processInstanceJobId,
		parentProcessName,parentProcessInstanceId,processName,processInstanceId,processInstanceUID,processInstanceStartTime,
		processInstanceEndTime,processInstanceDurationTime,processInstanceEvalTime,processInstanceState,domainName,
		appspaceName,appnodeName,startDate,endDate
	}

	public enum ActivityInstanceEntries {
		timestmp,applicationName,applicationVersion,moduleName,activityInstanceId,moduleVersion,processName,processInstanceId,activityName,activityStartTime,
		activityDurationTime,activityEvalTime,activityState,domainName,appspaceName,appnodeName,activityInstanceUID,activityinput,activityoutput
	}

	public enum TransitionInstanceEntries {
		timestmp,applicationName,applicationVersion,moduleName,moduleVersion,componentProcessName,processName,
		transitionName,processInstanceId,transitionInstanceUID,domainName,appspaceName,appnodeName
	}
}
