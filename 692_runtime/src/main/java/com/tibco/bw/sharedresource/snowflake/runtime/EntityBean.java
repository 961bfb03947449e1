/*
 * Holds two strings, an entity's fully qualified name and its table DDL text, set and read through
 * plain accessors with no checks.
 */
package com.tibco.bw.sharedresource.snowflake.runtime;

public class EntityBean {
	
	private String fullyQualifiedEntityName;
	
	private String tableDDL;

	public String getTableDDL() {
		return tableDDL;
	}

	public void setTableDDL(String tableDDL) {
		this.tableDDL = tableDDL;
	}

	public String getFullyQualifiedEntityName() {
		return fullyQualifiedEntityName;
	}

	public void setFullyQualifiedEntityName(String fullyQualifiedEntityName) {
		this.fullyQualifiedEntityName = fullyQualifiedEntityName;
	}
}
