package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

/**
 * What the child tables of a poller or merger are built from: the open connection, its database type and default schema, the child tables, their associations and the per-table map (column order or exception table).
 */
public class ChildTableCreationHelper {

	private Connection connection;
	private String dbType;
	private String defaultSchema;
	private List<String> tablesList;
	private List<AssociationInfo> associations;
	private Map<String, String> childTableMap;

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public String getDefaultSchema() {
		return defaultSchema;
	}

	public void setDefaultSchema(String defaultSchema) {
		this.defaultSchema = defaultSchema;
	}

	public List<String> getTablesList() {
		return tablesList;
	}

	public void setTablesList(List<String> tablesList) {
		this.tablesList = tablesList;
	}

	public List<AssociationInfo> getAssociations() {
		return associations;
	}

	public void setAssociations(List<AssociationInfo> associations) {
		this.associations = associations;
	}

	public Map<String, String> getChildTableMap() {
		return childTableMap;
	}

	public void setChildTableMap(Map<String, String> childTableMap) {
		this.childTableMap = childTableMap;
	}
}
