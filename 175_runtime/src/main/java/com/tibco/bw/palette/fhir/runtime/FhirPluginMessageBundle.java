package com.tibco.bw.palette.fhir.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * The messages of the FHIR palette's runtime; each field is filled from the entry of the same name
 * in Resources.properties beside this class.
 */
public class FhirPluginMessageBundle extends MessageBundle {

	public final static String BUNDLE_NAME = "com.tibco.bw.palette.fhir.runtime.Resources";

	public static BundleMessage FHIR_EVENTS;
	public static BundleMessage FHIR_SERVER_ERROR;
	public static BundleMessage FHIR_UNKNOWN_ERROR;
	public static BundleMessage FHIR_VALIDATION_INPUT;
	public static BundleMessage FHIR_VALIDATION_OUTPUT;
	public static BundleMessage FHIR_CRUD_RESOURCE_INVALID_INPUT;

	static {
		initializeMessages(FhirPluginMessageBundle.class);
	}
}
