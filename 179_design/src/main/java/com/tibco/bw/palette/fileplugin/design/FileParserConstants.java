/*
 * Default numbers and display choices for the file parser activity, plus the titles and messages
 * for its configuration errors. FileParserModelHelper.createInstance picks defaults from these
 * arrays by index, so the order of each array decides what a new activity starts with.
 */
package com.tibco.bw.palette.fileplugin.design;

public class FileParserConstants {
	/**
	 * Numeric defaults copied into each new activity: a polling interval of 60, one record and a
	 * delta flush interval of 3.
	 */
	public static int pollingIntervalDefault = 60;
	public static int numberOfRecordsDefault = 1;
	public static int deltaFlushIntervalDefault = 3;
	public static String[] recognitionMethodValues = { "By file name",
			"By Wildcard via ICU Regular Expressions", "By prefix + extension",
			"By trigger" };
	
	public static String[] postProcessingOptions = { "Move to", "Delete",
			"Leave as is" };
	/**
	 * Index 2, UTF-8, is the file system encoding a new activity gets.
	 */
	public static String[] fileSystemEncodingOptions = { "ASCII", "ISO8859-1",
			"UTF-8", "Shift JIS (CP943)", "Shift_JIS(TIBCO)", "EUC-JP", "Big5",
			"Other" };
	/**
	 * Index 1, ISO8859-1, is the default content encoding; this list adds the two UTF16 byte
	 * orders to the file system list.
	 */
	public static String[] fileContentEncodingOptions = { "ASCII",
			"ISO8859-1", "UTF16_BigEndian", "UTF16_LittleEndian", "UTF-8",
			"Shift JIS (CP943)", "Shift_JIS(TIBCO)", "EUC-JP", "Big5", "Other" };
	public static String[] endOfLineOptions = { "System", "User-Defined",
			"System and User-Defined" };
	public static String[] jobOutputGenerationOptions = { "Record By Record",
			"File Based", "Number of Records" };
	/**
	 * The same list without File Based, so the indexes differ: Number of Records is index 2 in the
	 * full list and index 1 here.
	 */
	public static String[] jobOutputGenerationOptions_without_filebased = { "Record By Record",
			"Number of Records" };
	public static String[] acknowledgeModeValues = { "Auto", "Client" };

	public static String file_parser_activity_configuration_error_title = "Activity Configuration Error";
	public static String file_parser_sharedresource_configuration_error_title = "Shared Resource Configuration Error";
	public static String file_parser_activity_configuration_error_message = "Please configure the activity with a Files Configuration Shared Resource.";
	public static String file_parser_sharedresource_configuration_error_message = "Please configure input schema for selected Files Configuration Shared Resource.";

}
