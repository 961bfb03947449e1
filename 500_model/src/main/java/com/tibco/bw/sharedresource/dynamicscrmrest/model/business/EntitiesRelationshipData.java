/*
 * Describes one relationship between a base entity and an associated entity, with its schema name,
 * its relationship type, and the name and type of the attribute tied to it. Every field is a
 * free-form String that is stored and returned as given. Nothing here checks that the type values
 * belong to a fixed set or that the two entities differ.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.business;

public class EntitiesRelationshipData {
	
	private String baseEntity;
	private String associatedEntity;
	private String schemaName;
	private String relationshipType;
	private String attributeName;
	private String attributeType;
	
	public String getBaseEntity() {
		return baseEntity;
	}

	public void setBaseEntity(String baseEntity) {
		this.baseEntity = baseEntity;
	}

	public String getAssociatedEntity() {
		return associatedEntity;
	}

	public void setAssociatedEntity(String associatedEntity) {
		this.associatedEntity = associatedEntity;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public String getRelationshipType() {
		return relationshipType;
	}

	public void setRelationshipType(String relationshipType) {
		this.relationshipType = relationshipType;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeType() {
		return attributeType;
	}

	public void setAttributeType(String attributeType) {
		this.attributeType = attributeType;
	}


	
	
	

}
