/*
 * Adds the associated entity, a navigation property name and a disassociate flag to the shared
 * settings. It also holds a string-keyed map of AssociateEntitiesMetadata and a list of schema
 * names, both changed in place.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;

/** The model object '<em><b>AssociateEntities</b></em>'. */
public interface AssociateEntities extends AbstractDynamicsCRMRestObject {
	String getAssociatedEntity();

	void setAssociatedEntity(String value);

	EMap<String, AssociateEntitiesMetadata> getAssociateEntitiesMetadataMap();

	String getNavigationPropertyName();

	void setNavigationPropertyName(String value);

	boolean isDisassociate();

	void setDisassociate(boolean value);

	EList<String> getSchemaNameList();
}
