/*
 * The three reference kinds that BaseRef's parsers choose between.
 */
package com.tibco.bw.palette.netsuite.runtime.schema.record;

/**
 * BaseRef(RecordRef, CustomRecordRef, CustomizationRef)
 */
public enum BaseRefType {
	RecordRef,
	CustomRecordRef,
	CustomizationRef
}
