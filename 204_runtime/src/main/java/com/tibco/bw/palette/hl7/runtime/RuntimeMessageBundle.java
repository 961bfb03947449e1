/*
 * Holds the HL7 runtime's log and error messages as public static BundleMessage fields, read by
 * name elsewhere, e.g. by the translator for its debug line.
 */
package com.tibco.bw.palette.hl7.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/** The HL7 activities' runtime messages (Resources.properties beside this class). */
public class RuntimeMessageBundle extends MessageBundle {

	public final static String BUNDLE_NAME = "com.tibco.bw.palette.hl7.runtime.Resources";

	/**
	 * Declared without values; Java runs the static block below before any of these fields is
	 * first read.
	 */
	public static BundleMessage DEBUG_FORMAT1;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	public static BundleMessage DEBUG_TRANSLATOR_GEN_MESSAGE;
	public static BundleMessage DEBUG_INSTREAM_GEN_MESSAGE;
	public static BundleMessage INFO_INSTREAM_RUNTIME;
	public static BundleMessage CLASS_NOT_FOUND_ERROR_MSG;
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage ERROR_TRANSLATOR_CALLBACK_MISSINGCLASS;
	public static BundleMessage ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR;
	public static BundleMessage ERROR_TRANSLATOR_GEN_ERROR_MESSAGE;
	public static BundleMessage ERROR_INSTREAM_CALLBACK_MISSINGCLASS;
	public static BundleMessage ERROR_INSTREAM_CALLBACK_MISSINGGUIDELINENAME;
	public static BundleMessage ERROR_INSTREAM_GEN_ERROR_MESSAGE;
	public static BundleMessage ERROR_INSTREAM_GUIDELINE_MISSING;
	public static BundleMessage ERROR_INSTREAM_INPUTDATA_MISSING;

	static {
		// Hands this class to initializeMessages once, when the class is first used, so the
		// messages of BUNDLE_NAME can be bound to these fields.
		initializeMessages(RuntimeMessageBundle.class);
	}
}
