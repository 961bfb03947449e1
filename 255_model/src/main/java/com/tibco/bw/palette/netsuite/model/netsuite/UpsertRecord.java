/*
 * Upsert activity model; it declares no members beyond AbstractObject.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

public interface UpsertRecord extends AbstractObject {
	
}
