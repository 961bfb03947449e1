/*
 * Reference kinds chosen by BaseRef's parse methods and mapped to XSD types.
 */
package com.tibco.bw.palette.netsuite.design.schema.record;

public enum BaseRefType {

	RecordRef,
	CustomRecordRef,
	CustomizationRef
}
