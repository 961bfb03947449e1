/*
 * Update kinds a caller can record on ODataCUDInput through setUpdateOperationType.
 */
package com.tibco.bw.odata.modification;

public enum  ODataUpdateOperationType {
	UPDATE_PRIMARY_PROPERTY,
	UPDATE_COLLECTION_PROPERTY,
	UPSERT,
	ENTITY
}
