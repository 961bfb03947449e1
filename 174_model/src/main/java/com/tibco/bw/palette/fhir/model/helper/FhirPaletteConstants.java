/*
 * Defines shared string constants: names for activity input and output, plus two prefixes for
 * context property names.
 */
package com.tibco.bw.palette.fhir.model.helper;

public class FhirPaletteConstants {
	public static final String ACTIVITY_OUTPUT = "ActivityOutput";
	public static final String ACTIVITY_INPUT = "ActivityInput";
	public static final String DEFAULT_PROPERTY_PREFIX = "FHIRContext";
	public static final String INITIAL_PROPERTY_PREFIX = "FHIRContextProperty";
}
