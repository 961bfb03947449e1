/*
 * Plain holder pairing an entity name with its EntityConfiguration; both fields start null and the
 * setters store the given references without checks.
 */
package com.tibco.bw.sharedresource.bigquery.runtime;

public class Entity {

	private String name;
	private EntityConfiguration entityConfiguration;


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public EntityConfiguration getEntityConfiguration() {
		return entityConfiguration;
	}


	public void setEntityConfiguration(EntityConfiguration entityConfiguration) {
		this.entityConfiguration = entityConfiguration;
	}

}
