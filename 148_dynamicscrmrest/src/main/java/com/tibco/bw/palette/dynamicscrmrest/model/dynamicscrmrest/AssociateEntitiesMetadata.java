/*
 * Six string values describing one relationship: the base and associated entity, the schema name,
 * the relationship type, and an attribute's name and type. AssociateEntities keeps these as the
 * values of its string-keyed metadata map.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>AssociateEntitiesMetadata</b></em>'. */
public interface AssociateEntitiesMetadata extends EObject {
	String getBaseEntity();

	void setBaseEntity(String newBaseEntity);

	String getAssociatedEntity();

	void setAssociatedEntity(String newAssociatedEntity);

	String getSchemaName();

	void setSchemaName(String newSchemaName);

	String getRelationshipType();

	void setRelationshipType(String newRelationshipType);

	String getAttributeName();

	void setAttributeName(String newAttributeName);

	String getAttributeType();

	void setAttributeType(String newAttributeType);
}
