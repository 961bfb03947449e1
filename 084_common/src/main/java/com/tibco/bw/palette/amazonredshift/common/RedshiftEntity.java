package com.tibco.bw.palette.amazonredshift.common;

/**
 * A table or view of a Redshift schema, as the Data API lists it: its database, schema, name and type.
 */
public class RedshiftEntity {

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
