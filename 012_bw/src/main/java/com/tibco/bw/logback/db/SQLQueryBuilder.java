/*
 * Builds the parameterized INSERT statement for the process-instance statistics table from the
 * enum constants, passing each name through the given resolver.
 */
package com.tibco.bw.logback.db;

import ch.qos.logback.classic.db.names.DBNameResolver;

public class SQLQueryBuilder 
{
	/**
	 * With BWDBNameResolver the result is "INSERT INTO process_instance_stat_table
	 * (application_name, application_version, ..., status) VALUES (?, ..., ?)". The column order
	 * set here is the order in which the appender binds message fields, so message fields must
	 * follow the same order.
	 */
	public static String buildProcessInstanceStatInsertTableQuery(DBNameResolver dbNameResolver) 
	{
		StringBuilder queryForBWInstanceStatstable = new StringBuilder("INSERT INTO ");
		
		// The table name comes first, then the fifteen column names in the order of the appends
		// below.
		queryForBWInstanceStatstable.append(dbNameResolver.getTableName(ProcessInstanceStatsTable.PROCESS_INSTANCE_STAT_TABLE)).append(" (");
		queryForBWInstanceStatstable.append(dbNameResolver.getColumnName(ProcessInstanceStatsTable.APPLICATION_NAME)).append(", ");
		queryForBWInstanceStatstable.append(dbNameResolver.getColumnName(ProcessInstanceStatsTable.APPLICATION_VERSION)).append(", ");
		queryForBWInstanceStatstable.append(dbNameResolver.getColumnName(ProcessInstanceStatsTable.MODULE_NAME)).append(", ");
		queryForBWInstanceStatstable.append(dbNameResolver.getColumnName(ProcessInstanceStatsTable.MODULE_VERSION)).append(", ");
		queryForBWInstanceStatstable.append(dbNameResolver.getColumnName(ProcessInstanceStatsTable.COMPONENT_PROCESS_NAME)).append(", ");
		queryForBWInstanceStatstable.append(dbNameResolver.getColumnName(ProcessInstanceStatsTable.JOBID)).append(", ");
		queryForBWInstanceStatstable.append(dbNameResolver.getColumnName(ProcessInstanceStatsTable.PARENT_PROCESS_NAME)).append(", ");
		queryForBWInstanceStatstable.append(dbNameResolver.getColumnName(ProcessInstanceStatsTable.PARENT_PROCESS_INSTANCEID)).append(", ");
		queryForBWInstanceStatstable.append(dbNameResolver.getColumnName(ProcessInstanceStatsTable.PROCESS_NAME)).append(", ");
		queryForBWInstanceStatstable.append(dbNameResolver.getColumnName(ProcessInstanceStatsTable.PROCESS_INSTACEID)).append(", ");
		queryForBWInstanceStatstable.append(dbNameResolver.getColumnName(ProcessInstanceStatsTable.START_TIME)).append(", ");
		queryForBWInstanceStatstable.append(dbNameResolver.getColumnName(ProcessInstanceStatsTable.END_TIME)).append(", ");
		queryForBWInstanceStatstable.append(dbNameResolver.getColumnName(ProcessInstanceStatsTable.ELASPED_TIME)).append(", ");
		queryForBWInstanceStatstable.append(dbNameResolver.getColumnName(ProcessInstanceStatsTable.EVAL_TIME)).append(", ");
		// STATUS closes the column list, so any new column has to go before this line and needs
		// one more placeholder.
		queryForBWInstanceStatstable.append(dbNameResolver.getColumnName(ProcessInstanceStatsTable.STATUS)).append(") ");
		
		
		// There are fifteen placeholders, one per column listed above. The two counts must stay
		// equal or executing the statement will fail.
		queryForBWInstanceStatstable.append("VALUES (?, ?, ? ,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		
		return queryForBWInstanceStatstable.toString();
	}

}
