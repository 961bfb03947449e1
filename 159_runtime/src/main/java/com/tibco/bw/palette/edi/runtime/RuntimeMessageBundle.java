/*
 * Holds the localized message keys used by the EDI palette runtime, one public static
 * BundleMessage per message, grouped by component: translator, instream, response generator,
 * prescanners, shuffler, error refiner and document splitter. The static initializer passes this
 * class to MessageBundle.initializeMessages, which sets up the fields from the resource bundle
 * named by BUNDLE_NAME. Callers use the fields directly in logger calls and fault constructors.
 */
package com.tibco.bw.palette.edi.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * All messages that needs to be resource bundled should be defined here as
 * BundleMessage type.2) All messages that are defined as BundleMessage class type should be setup using MessageBundle.initializeMessages
 * method provided in the static block. 3) JVM loads the class only once when first time the class is accessed (
 * use any member) and there by intializes and loads all messages into memory.
 *
 */

public class RuntimeMessageBundle extends MessageBundle
{

	/**
	 * Base name of the properties resource that holds the message texts.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.edi.runtime.Resources";

	/**
	 * Java runs static initializers in textual order. If a field declared below were given an
	 * explicit initializer such as "= null", it would overwrite whatever this block assigned, so
	 * the fields are left without initializers.
	 */
	static
	{
		initializeMessages(RuntimeMessageBundle.class);
	}

	/**
	 * Used by the response generator activity's debug log with two arguments: the activity name
	 * and the serialized input document.
	 */
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;

	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;

	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;

	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;

	public static BundleMessage DEBUG_FORMAT1;

	public static BundleMessage CLASS_NOT_FOUND_ERROR_MSG;



	/**
	 * Informational runtime messages for three of the palette components.
	 */
	public static BundleMessage INFO_RESPGEN_RUNTIME;
	public static BundleMessage INFO_DOCSPLIT_RUNTIME;
	public static BundleMessage INFO_TRANSLATOR_RUNTIME;

	// translator
	public static BundleMessage DEBUG_TRANSLATOR_GEN_MESSAGE;
	/**
	 * Error messages for the translator, covering callbacks, missing operation type, map or input
	 * data, and output directory and input file checks.
	 */
	public static BundleMessage ERROR_TRANSLATOR_GEN_ERROR_MESSAGE;
	public static BundleMessage ERROR_TRANSLATOR_CALLBACK_MISSINGCLASS;
	public static BundleMessage ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR;
	public static BundleMessage ERROR_TRANSLATOR_CALLBACK_BYMEM_MISSINGSTD;
	public static BundleMessage ERROR_TRANSLATOR_OPERATIONTYPE_MISSING;
	public static BundleMessage ERROR_TRANSLATOR_MAP_MISSING;
	public static BundleMessage ERROR_TRANSLATOR_INPUTDATA_MISSING;
	public static BundleMessage ERROR_TRANSLATOR_OUTPUTDIR_DOESNOT_EXISTS;
	public static BundleMessage ERROR_TRANSLATOR_OUTPUTDIR_MISSING;
	public static BundleMessage ERROR_TRANSLATOR_INPUTFILE_DOESNOT_EXISTS;

	// instream
	public static BundleMessage DEBUG_INSTREAM_GEN_MESSAGE;
	/**
	 * Instream messages cover missing input or guideline, callback class problems, configuration
	 * errors and invalid directories.
	 */
	public static BundleMessage INFO_INSTREAM_RUNTIME;
	public static BundleMessage ERROR_INSTREAM_GEN_ERROR_MESSAGE;
	public static BundleMessage ERROR_INSTREAM_INPUTDATA_MISSING;
	public static BundleMessage ERROR_INSTREAM_CALLBACK_MISSINGCLASS;
	public static BundleMessage ERROR_INSTREAM_GUIDELINE_MISSING;
	public static BundleMessage ERROR_INSTREAM_CALLBACK_MISSINGGUIDELINENAME;
	public static BundleMessage ERROR_INSTREAM_ACCESS_INPUT;
	public static BundleMessage ERROR_INSTREAM_CONFIGERROR_999997;
	public static BundleMessage ERROR_INSTREAM_CONFIGERROR_CONTROL;
	public static BundleMessage ERROR_INSTREAM_DOCONLY_MISENV;
	public static BundleMessage ERROR_INSTREAM_INVALID_DIR;

	// response generator
	public static BundleMessage ERROR_RESPGEN_NO_ACK_SELECTED;
	/**
	 * The single message used for every ResponseGeneratorFault raised by the response generator
	 * activity. It takes one argument: either the composed return-code text or an exception
	 * message.
	 */
	public static BundleMessage ERROR_RESPGEN_GEN_ERROR_MESSAGE;
	public static BundleMessage ERROR_RESPGEN_ERROR_MISSING_OUTDIR;
	public static BundleMessage ERROR_RESPGEN_ERROR_INVALID_OUTDIR;
	public static BundleMessage ERROR_RESPGEN_CONFIGERROR_999997;
	public static BundleMessage ERROR_RESPGEN_CONFIGERROR_CONTROL;

	// prescanner
	public static BundleMessage ERROR_X12PRESCANNER_UNSUPPORTED_ENCODING;
	/**
	 * Prescanner errors for unsupported encodings and invalid document types, one pair for X12 and
	 * one for EDIFACT.
	 */
	public static BundleMessage ERROR_X12PRESCANNER_INVALID_DOCTYPE;
	public static BundleMessage ERROR_EDIFACTPRESCANNER_UNSUPPORTED_ENCODING;
	public static BundleMessage ERROR_EDIFACTPRESCANNER_INVALID_DOCTYPE;

	// shuffler
	public static BundleMessage ERROR_SHUFFLER_DEBUG_MESSAGE;
	/**
	 * Shuffler errors for input, configuration and result handling, and for opening or parsing its
	 * files.
	 */
	public static BundleMessage ERROR_SHUFFLER_GEN_ERROR_MESSAGE;
	public static BundleMessage ERROR_SHUFFLER_GEN_ERROR_MESSAGE_INPUT;
	public static BundleMessage ERROR_SHUFFLER_GEN_ERROR_MESSAGE_CONFIG;
	public static BundleMessage ERROR_SHUFFLER_GEN_ERROR_MESSAGE_RESULT;
	public static BundleMessage ERROR_SHUFFLER_ERROR_OPENSTC;
	public static BundleMessage ERROR_SHUFFLER_ERROR_OPENMAP;
	public static BundleMessage ERROR_SHUFFLER_ERROR_OPEN_RESULT;
	public static BundleMessage ERROR_SHUFFLER_ERROR_READ_RESULT;
	public static BundleMessage ERROR_SHUFFLER_ERROR_PARSER_INPUT;
	public static BundleMessage ERROR_SHUFFLER_ERROR_PARSER_TABLE;
	public static BundleMessage ERROR_SHUFFLER_ERROR_OPENOUTPUTFILE;
	public static BundleMessage ERROR_SHUFFLER_ERROR_INPUTFORMAT;

	// error refiner
	public static BundleMessage INFO_ERRERREFINER_MSG_FORMAT;
	/**
	 * Error refiner messages for missing configuration or input, file problems, illegal severity
	 * or type values, and structure mismatches.
	 */
	public static BundleMessage ERROR_ERRERREFINER_MISSING_CONFIG;
	public static BundleMessage ERROR_ERRERREFINER_MISSING_INPUT;
	public static BundleMessage ERROR_ERRERREFINER_FILENOTFOUND;
	public static BundleMessage ERROR_ERRERREFINER_FILEINVALID;
	public static BundleMessage ERROR_ERRERREFINER_EXCEPTION;
	public static BundleMessage ERROR_ERRERREFINER_ILLEGAL_SEV;
	public static BundleMessage ERROR_ERRERREFINER_ILLEGAL_TYP;
	public static BundleMessage ERROR_ERRERREFINER_MISMATCH_STRUCT;
	public static BundleMessage ERROR_ERRERREFINER_INVALID_RESULTFILE;
	public static BundleMessage ERROR_ERRERREFINER_INVALID_CONFIGFILE;
	public static BundleMessage ERROR_ERRERREFINER_ACCESS_CONFIGFAILED;
	public static BundleMessage ERROR_ERRERREFINER_OUTPUTDIR_MISSING;

	// Doc Splitter
	public static BundleMessage ERROR_DOCSPLITTER_MISSING_INPUT;
	/**
	 * Document splitter errors for missing input, result or output directory, and for an invalid
	 * output directory.
	 */
	public static BundleMessage ERROR_DOCSPLITTER_MISSING_RESULT;
	public static BundleMessage ERROR_DOCSPLITTER_GEN_ERROR_MESSAGE;
	public static BundleMessage ERROR_DOCSPLITTER_MISSING_OUTPUTDIR;
	public static BundleMessage ERROR_DOCSPLITTER_ERROR_INVALID_OUTDIR;

}
