/*
 * Fixed display choices for the file serializer activity's settings, plus the error titles and
 * messages shown when its shared resource or output schema is missing.
 */
package com.tibco.bw.palette.fileplugin.design;

public class FileSerializerConstants {
	public static final String[] WIP_CREATION_MODE_OPTIONS = { "Append messages to file, close on timer",
			"One job per file" };
	
	public static final String[] OUTPUT_CREATION_MODE_OPTIONS = {"Overwrite (always creates new file)",
			"Append (if same file name exists)" };
	
	public static String[] FILE_CONTENT_ENCODING_OPTIONS = { "ASCII",
			"ISO8859-1", "UTF16_BigEndian", "UTF16_LittleEndian", "UTF-8",
			"Shift JIS (CP943)", "Shift_JIS(TIBCO)", "EUC-JP", "Big5", "Other" };
	
	/**
	 * Unlike the parser's end-of-line list, this one offers explicit DOS, UNIX and UNICODE
	 * choices.
	 */
	public static String[] END_OF_LINE_OPTIONS = { "System", "DOS", "UNIX",
			"UNICODE", "User Defined" };
	
	public static String[] APPEND_TYPE_OPTIONS = { "None", "Timestamp",
			"Sequence Number" };
	
	public static String[] APPEND_LOCATION_OPTIONS = { "Suffix", "Prefix" };
	
	/**
	 * Widths 1 through 10, held as boxed Integer values.
	 */
	public static Integer[] APPEND_SEQ_NUM_WIDTH_OPTIONS = { 1, 2, 3, 4, 5, 6,
			7, 8, 9, 10 };
	
	public static final String FILE_SERIALIZER_ACTIVITY_CONFIGURATION_ERROR_TITILE = "Activity Configuration Error";
	
	public static final String FILE_SERIALIZER_SHARED_RESOURCE_CONFIGURATION_ERROR_TITILE = "Shared Resource Configuration Error";
	
	public static final String FILE_SERIALIZER_ACTIVITY_CONFIGURATION_ERROR_MESSAGE = "Please configure the activity with a Files Configuration Shared Resource.";
	
	/**
	 * Asks for an output schema, where the parser's matching message asks for an input schema.
	 */
	public static final String FILE_SERIALIZER_SHARED_RESOURCE_CONFIGURATION_ERROR_MESSAGE = "Please configure output schema for selected Files Configuration Shared Resource.";
}
