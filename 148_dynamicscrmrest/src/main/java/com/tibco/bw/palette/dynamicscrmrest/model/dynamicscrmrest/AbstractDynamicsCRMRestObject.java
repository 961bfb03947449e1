/*
 * Holds the settings shared by the Create, Delete, Action, Associate and Batch interfaces. The
 * connection, entity option, entity set name and refresh-schema flag have setters. The
 * string-keyed attribute-metadata map has none and is changed in place.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>AbstractDynamicsCRMRestObject</b></em>' (abstract). */
public interface AbstractDynamicsCRMRestObject extends EObject {
	String getDynamicscrmRestConnection();

	void setDynamicscrmRestConnection(String newDynamicscrmRestConnection);

	String getDynamicscrmRestEntityOption();

	void setDynamicscrmRestEntityOption(String newDynamicscrmRestEntityOption);

	EMap<String, CRMEntityAttributesMetadata> getEntitymetadatamap();

	boolean isRefreshSchema();

	void setRefreshSchema(boolean newRefreshSchema);

	String getDynamicscrmRestEntitySetName();

	void setDynamicscrmRestEntitySetName(String newDynamicscrmRestEntitySetName);
}
