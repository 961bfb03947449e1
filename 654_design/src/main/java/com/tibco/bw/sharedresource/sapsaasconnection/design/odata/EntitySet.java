package com.tibco.bw.sharedresource.sapsaasconnection.design.odata;

/**
 * An entity set of an OData V2 service's metadata: its entity type's qualified name and whether
 * the service lets it be created, updated and deleted.
 */
public class EntitySet {

	private final String name;
	private final String entityType;
	private final boolean creatable;
	private final boolean updatable;
	private final boolean deletable;

	public EntitySet(String name, String entityType, boolean creatable, boolean updatable, boolean deletable) {
		this.name = name;
		this.entityType = entityType;
		this.creatable = creatable;
		this.updatable = updatable;
		this.deletable = deletable;
	}

	public String getName() {
		return name;
	}

	public String getEntityType() {
		return entityType;
	}

	public boolean isCreatable() {
		return creatable;
	}

	public boolean isUpdatable() {
		return updatable;
	}

	public boolean isDeletable() {
		return deletable;
	}
}
