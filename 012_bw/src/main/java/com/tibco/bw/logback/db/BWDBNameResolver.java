/*
 * Maps logback table and column enums to SQL names by lower-casing each constant's name.
 */
package com.tibco.bw.logback.db;

import ch.qos.logback.classic.db.names.DBNameResolver;

public class BWDBNameResolver implements DBNameResolver {

	public <N extends Enum<?>> String getTableName(N tableName) {
		return tableName.toString().toLowerCase();
	}

	public <N extends Enum<?>> String getColumnName(N columnName) {
		return columnName.toString().toLowerCase();
	}
}
