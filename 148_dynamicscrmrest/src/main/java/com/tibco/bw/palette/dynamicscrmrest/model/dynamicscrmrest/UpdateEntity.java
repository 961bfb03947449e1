/*
 * Adds one string setting, the upsert restriction, to the shared DynamicsCRMRest object model.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

/** The model object '<em><b>UpdateEntity</b></em>'. */
public interface UpdateEntity extends AbstractDynamicsCRMRestObject {
	String getUpsertRestriction();

	void setUpsertRestriction(String newUpsertRestriction);
}
