/*
 * Maps each table and column enum to its toString, which for BWTableName and BWColumnName is the
 * constant name unchanged.
 */
package com.tibco.bw.thor.management.stats.logback.db;

import ch.qos.logback.classic.db.names.DBNameResolver;

public class BWStatsDBNameResolver implements DBNameResolver {

	@Override
	public <N extends Enum<?>> String getTableName(N tableName) {
		return tableName.toString();
	}

	@Override
	public <N extends Enum<?>> String getColumnName(N columnName) {
		return columnName.toString();
	}

}
