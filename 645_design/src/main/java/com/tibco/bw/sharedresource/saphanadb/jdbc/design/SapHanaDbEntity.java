package com.tibco.bw.sharedresource.saphanadb.jdbc.design;

/** A table or view of a SAP HANA schema, as the driver's metadata lists it. */
public class SapHanaDbEntity {

	private String entity;
	private String entityType;

	public String getEntity() {
		return entity;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	/** TABLE or VIEW. */
	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}
}
