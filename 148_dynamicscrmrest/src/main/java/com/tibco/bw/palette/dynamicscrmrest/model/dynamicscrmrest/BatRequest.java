/*
 * One batch operation: entity name, HTTP method, operation number and upsert restrictions, all
 * held as strings. It also holds a string-keyed map of input CRMEntityAttributesMetadata, which
 * has no setter and is changed in place.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>BatRequest</b></em>'. */
public interface BatRequest extends EObject {
	String getEntityName();

	void setEntityName(String newEntityName);

	EMap<String, CRMEntityAttributesMetadata> getListofInputattrforEntity();

	String getHttpmethod();

	void setHttpmethod(String newHttpmethod);

	String getOperationNo();

	void setOperationNo(String newOperationNo);

	String getUpsertRestrictions();

	void setUpsertRestrictions(String newUpsertRestrictions);
}
