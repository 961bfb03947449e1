/*
 * Bean for one updator row, shaped like a selector with an added exception table name. The factory
 * sets only the name, description and entity, so allowKeys stays false and exceptionTableName null
 * on the beans it builds.
 */
package com.tibco.bw.sharedresource.bigquery.runtime;

public class DBUpdator {

	private String name;

	private String description;

	private boolean allowKeys;

	private Entity entity;

	private String exceptionTableName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isAllowKeys() {
		return allowKeys;
	}

	public void setAllowKeys(boolean allowKeys) {
		this.allowKeys = allowKeys;
	}

	public Entity getEntity() {
		return entity;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	public String getExceptionTableName() {
		return exceptionTableName;
	}

	public void setExceptionTableName(String exceptionTableName) {
		this.exceptionTableName = exceptionTableName;
	}

}
