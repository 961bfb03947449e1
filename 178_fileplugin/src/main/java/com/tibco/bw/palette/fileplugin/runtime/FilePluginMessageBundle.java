/*
 * Declares the localized messages of the file parser and file serializer as static BundleMessage
 * fields, with BUNDLE_NAME naming their resource bundle. The static initializer passes this class
 * to MessageBundle.initializeMessages. Because that initializer runs when the class is first
 * initialized, any code that reads one of the fields triggers it first.
 */
package com.tibco.bw.palette.fileplugin.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class FilePluginMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.fileplugin.runtime.Resources";

	/**
	 * Parser messages: script errors, successes and output, line and field parsing failures,
	 * directory and file progress, date-time errors, per-level log texts, notifications, and file
	 * access errors and warnings.
	 */
	public static BundleMessage FILE_PARSER_locale;
	public static BundleMessage FILE_PARSER_PREPROCESSING_SCRIPT_ERROR;
	public static BundleMessage FILE_PARSER_POSTPROCESSING_SCRIPT_ERROR;
	public static BundleMessage FILE_PARSER_LINE_CANNOT_BE_PARSED;
	public static BundleMessage FILE_PARSER_FILE_PARSED_WITH_ERRORS;
	public static BundleMessage FILE_PARSER_SCANNING_INPUT_DIRECTORY;
	public static BundleMessage FILE_PARSER_PROCESSING_INPUT_FILE;
	public static BundleMessage FILE_PARSER_PREPROCESSING_SCRIPT_SUCCESS;
	public static BundleMessage FILE_PARSER_POSTPROCESSING_SCRIPT_SUCCESS;
	public static BundleMessage FILE_PARSER_INPUT_FILE_PROCESSED;
	public static BundleMessage FILE_PARSER_FILE_PARSED_WITH_NO_ERRORS;
	public static BundleMessage FILE_PARSER_LINE_WITH_INVALID_FIELD;
	public static BundleMessage FILE_PARSER_SIMPLE_DATETIME_CREATION_ERROR;
	public static BundleMessage FILE_PARSER_SIMPLE_DATETIME_PARSE_ERROR;
	public static BundleMessage FILE_PARSER_FILE_PARSED_RESULT;
	public static BundleMessage FILE_PARSER_PREPROCESSING_SCRIPT_MESSAGE;
	public static BundleMessage FILE_PARSER_POSTPROCESSING_SCRIPT_MESSAGE;
	public static BundleMessage FILE_PARSER_RUNTIME_FILE_ACCESS_ERROR;
	public static BundleMessage FILE_PARSER_PARAM_VALIDATE_MSG;
	public static BundleMessage FILE_PARSER_TRACE_MSG;
	public static BundleMessage FILE_PARSER_INFO_MSG;
	public static BundleMessage FILE_PARSER_WARN_MSG;
	public static BundleMessage FILE_PARSER_ERROR_MSG;
	public static BundleMessage FILE_PARSER_NOTIFICATION;
	public static BundleMessage FILE_PARSER_MATCHAFILE;
	public static BundleMessage FILE_PARSER_SCRIPTFILE_NOT_EXISTED;
	public static BundleMessage FILE_PARSER_ERROR_RECORDS;
	public static BundleMessage FILE_PARSER_FILE_ACCESS_ERROR;
	public static BundleMessage FILE_PARSER_FILE_ACCESS_WARN;
	

	/**
	 * Messages that carry the parser's output and data.
	 */
	public static BundleMessage FILE_PARSER_OUTPUT_DATA;
	public static BundleMessage FILE_PARSER_DATA;

	/**
	 * Serializer messages: events, data, unknown, validation, file access, timer, progress file,
	 * padding, formatting, file operation and post-processing script errors.
	 */
	public static BundleMessage FILE_SERIALIZER_EVENTS;
	public static BundleMessage FILE_SERIALIZER_DATA;
	public static BundleMessage FILE_SERIALIZER_UNKNOWN_ERROR;
	public static BundleMessage FILE_SERIALIZER_ERROR_MSG;
	public static BundleMessage FILE_SERIALIZER_VALIDATION_ERROR_MSG;
	public static BundleMessage FILE_SERIALIZER_RUNTIME_FILE_ACCESS_ERROR;
	public static BundleMessage FILE_SERIALIZER_TIMER_ERROR_MSG;
	public static BundleMessage FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG;
	public static BundleMessage FILE_SERIALIZER_INPUT_DATA;
	public static BundleMessage FILE_SERIALIZER_PADDING_ERROR_MSG;
	public static BundleMessage FILE_SERIALIZER_DATA_FORMATTING_ERROR_MSG;
	public static BundleMessage FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG;
	public static BundleMessage FILE_SERIALIZER_POST_PROCESSING_SCRIPT_ERROR_MSG;

	static {
		// Runs after every static field declaration above. None of those fields has an initializer
		// of its own, so each stays null unless this call assigns it.
		MessageBundle.initializeMessages(FilePluginMessageBundle.class);
	}
}
