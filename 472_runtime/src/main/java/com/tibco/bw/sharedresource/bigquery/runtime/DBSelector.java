/*
 * Bean for one selector row, built by the factory from configuration: a name, a description, the
 * allowKeys flag and an entity with its configuration and columns. Fields stay null or false until
 * set.
 */
package com.tibco.bw.sharedresource.bigquery.runtime;

public class DBSelector {
	private String name;

	private String description;

	private boolean allowKeys;

	private Entity entity;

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

}
