package com.tibco.bw.sharedresource.snowflake.design;

/**
 * A table or view of the database, as the connection's schema lists show it: its database, schema, name and type.
 */
public class SnowflakeEntity {

	private String dbName;
	private String schemaName;
	private String entityName;
	private String entityType;

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}
}
