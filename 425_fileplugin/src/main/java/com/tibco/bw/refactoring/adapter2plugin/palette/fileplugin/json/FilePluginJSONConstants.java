/*
 * Names used to read the migration JSON: the file name, the top-level "adapter2plugin" key, the
 * element names that select the parser or serializer section, the upper-case key sets that
 * getSetValues checks each section against, and the lower-case value literals for those keys. Both
 * key sets are filled by instance initializers of anonymous HashSet subclasses when the interface
 * is initialized.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.json;

import java.util.HashSet;
import java.util.Set;

/**
 * file plugin json configuration constants
 * 
 *
 */
public interface FilePluginJSONConstants {
	public static final String JSON_FILE_NAME = "adapter2plugin.json";
	/**
	 * readJSONFile returns only the object under this key; anything else at the top level of the
	 * file is ignored.
	 */
	public static final String ADAPTER_2_PLUGIN = "adapter2plugin";
	public static final String PLUGIN = "plugin";
	public static final String BW_PLUGIN_FILES = "bwpluginfiles";
	public static final String ACTIVITY = "activity";
	/**
	 * Matched case-insensitively in getSetValues, and skipped with no log entry and no map entry.
	 */
	public static final String COMMENT = "comment";
	
	
	/**
	 * Compared with equals, so the element name must match exactly: "fileparser" selects neither
	 * key set, and the reader returns an empty map.
	 */
	public static final String FILE_PARSER = "fileParser";
	
	//File Parser Keys
	public static final String ACKNOWLEDGEMENT_MODE = "ACKNOWLEDGEMENTMODE";
	/**
	 * Key constants are upper-case because getSetValues upper-cases each JSON key before looking
	 * it up; a lower-case constant would never match.
	 */
	public static final String DELTA_PUBLISHING_MODE = "DELTAPUBLISHINGMODE";
	public static final String DELTA_FLUSH_INTERVAL = "DELTAFLUSHINTERVAL";
	public static final String PROCESS_FILE_MODE = "PROCESSFILEMODE";
	public static final String NUMBER_OF_RECORDS = "NUMBEROFRECORDS";
	public static final String POLLING_INTERVAL = "POLLINGINTERVAL";
	public static final String INPUT_DIRECTORY = "INPUTDIRECTORY";
	public static final String RECOGNITION_METHOD = "RECOGNITIONMETHOD";
	public static final String FILE_NAME = "FILENAME";
	public static final String FILE_PREFIX = "FILEPREFIX";
	public static final String FILE_EXTENSION = "FILEEXTENSION";
	public static final String TRIGGER_FILE_EXTENSION = "TRIGGERFILEEXTENSION";
	public static final String WORKING_DIRECTORY = "WORKINGDIRECTORY";
	public static final String COMPLETION_DIRECTORY = "COMPLETIONDIRECTORY";
	public static final String PROGRESS_DIRECTORY = "PROGRESSDIRECTORY";
	/**
	 * Set lookup is exact, so POSTPROCESSING does not match the longer POSTPROCESSINGSCRIPTFILE
	 * key.
	 */
	public static final String POST_PROCESSING = "POSTPROCESSING";
	public static final String ADD_TIMESTAMP = "ADDTIMESTAMP";
	public static final String PRE_PROCESSING_SCRIPTFILE = "PREPROCESSINGSCRIPTFILE";
	public static final String PRE_PROCESSING_ARGUMENT = "PREPROCESSINGARGUMENT";
	public static final String POST_PROCESSING_SCRIPTFILE = "POSTPROCESSINGSCRIPTFILE";
	public static final String POST_PROCESSING_ARGUMENT = "POSTPROCESSINGARGUMENT";
	public static final String FILE_CONTENT_ENCODING = "FILECONTENTENCODING";
	public static final String FILE_CONTENT_ENCODING_OTHER = "FILECONTENTENCODINGOTHER";
	public static final String END_OF_LINE = "ENDOFLINE";
	public static final String USER_DEFINED_EOL = "USERDEFINEDEOL";
	
	/**
	 * Holds all 25 parser keys. A key missing from this set is logged as unexpected and dropped,
	 * so a new parser key needs both a constant and an add call here.
	 */
	public static final Set<String> JSON_FILE_PARSER_ACTIVTIY_KEYS = new HashSet<String>() {
		{
			add(ACKNOWLEDGEMENT_MODE);
			add(DELTA_PUBLISHING_MODE);
			add(DELTA_FLUSH_INTERVAL);
			add(PROCESS_FILE_MODE);
			add(NUMBER_OF_RECORDS);
			add(POLLING_INTERVAL);
			add(INPUT_DIRECTORY);
			add(RECOGNITION_METHOD);
			add(FILE_NAME);
			add(FILE_PREFIX);
			add(FILE_EXTENSION);
			add(TRIGGER_FILE_EXTENSION);
			add(WORKING_DIRECTORY);
			add(COMPLETION_DIRECTORY);
			add(PROGRESS_DIRECTORY);
			add(POST_PROCESSING);
			add(ADD_TIMESTAMP);
			add(PRE_PROCESSING_SCRIPTFILE);
			add(PRE_PROCESSING_ARGUMENT);
			add(POST_PROCESSING_SCRIPTFILE);
			add(POST_PROCESSING_ARGUMENT);
			add(FILE_CONTENT_ENCODING);
			add(FILE_CONTENT_ENCODING_OTHER);
			add(END_OF_LINE);
			add(USER_DEFINED_EOL);
		}
	};
	
	//File Parser Values
	public static final String BOOLEAN_ON = "ON";
	/**
	 * Both switch literals are upper-case, unlike the other value literals in this interface.
	 */
	public static final String BOOLEAN_OFF = "OFF";
	
	/**
	 * Value literals are stored lower-case, while values read from JSON keep their own case,
	 * because getSetValues changes only the keys.
	 */
	public static final String FP_ACKNOWLEDGEMENT_MODE_AUTO = "auto";
	public static final String FP_ACKNOWLEDGEMENT_MODE_CLIENT = "client";
	
	public static final String FP_PROCESS_FILE_MODE_RECORD_BASED = "recordbased";
	public static final String FP_PROCESS_FILE_MODE_FILE_BASED = "filebased";
	public static final String FP_PROCESS_FILE_MODE_NUM_OF_RECORDS = "numofrecords";
	
	public static final String FP_RECOGNITION_METHOD_BY_FILE = "byfile";
	public static final String FP_RECOGNITION_METHOD_BY_WILDCARD = "bywildcard";
	public static final String FP_RECOGNITION_METHOD_BY_PREFIX = "byprefix";
	public static final String FP_RECOGNITION_METHOD_BY_TRIGGER = "bytrigger";
	
	public static final String FP_POST_PROCESSING_MOVE_TO = "moveto";
	public static final String FP_POST_PROCESSING_DELETE = "delete";
	public static final String FP_POST_PROCESSING_LEAVE_AS_IS = "leaveasis";
	
	public static final String FP_FILE_CONTENT_ENCODING_ASCII = "ascii";
	public static final String FP_FILE_CONTENT_ENCODING_ISO8859_1 = "iso8859-1";
	public static final String FP_FILE_CONTENT_ENCODING_UTF16_BIGENDIAN = "utf16_bigendian";
	public static final String FP_FILE_CONTENT_ENCODING_UTF16_LITTLEENDIAN = "utf16_littleendian";
	public static final String FP_FILE_CONTENT_ENCODING_UTF8 = "utf-8";
	/**
	 * Encoding literals are kept exactly as written, including spaces and parentheses, as in
	 * "shift jis (cp943)".
	 */
	public static final String FP_FILE_CONTENT_ENCODING_SHIFT_JIS_CP943 = "shift jis (cp943)";
	public static final String FP_FILE_CONTENT_ENCODING_SHIFT_JIS_TIBCO = "shift_jis(tibco)";
	public static final String FP_FILE_CONTENT_ENCODING_EUC_JP = "euc-jp";
	public static final String FP_FILE_CONTENT_ENCODING_BIG5 = "big5";
	public static final String FP_FILE_CONTENT_ENCODING_OTHER = "other";
	
	public static final String FP_END_OF_LINE_SYSTEM = "system";
	public static final String FP_END_OF_LINE_USER_DEFINED = "userdefined";
	/**
	 * A single literal names the combined system and user-defined choice, with an ampersand inside
	 * the string.
	 */
	public static final String FP_END_OF_LINE_SYSTEM_AND_USER_DEFINED = "system&userdefined";
	
	
	/**
	 * Selects the serializer section and JSON_FILE_SERIALIZER_ACTIVTIY_KEYS, matched exactly, as
	 * FILE_PARSER is.
	 */
	public static final String FILE_SERIALIZER = "fileSerializer";
	// File Serializer Keys
	public static final String WIP_CREATION_MODE = "WIPCREATIONMODE";
	public static final String CLOSE_FILE_AFTER_TIME = "CLOSEFILEAFTERTIME";
	public static final String OUTPUT_CREATION_MODE = "OUTPUTCREATIONMODE";
	/**
	 * Same string as FILE_NAME. Several serializer keys reuse parser key strings, which works
	 * because each section is checked only against its own set.
	 */
	public static final String OUTPUT_FILE_NAME = "FILENAME";
	public static final String SUB_WORKING_DIRECTORY = "WORKINGDIRECTORY";
	public static final String OUTPUT_DIRECTORY = "OUTPUTDIRECTORY";
	public static final String ERROR_DIRECTORY = "ERRORDIRECTORY";
	public static final String SUB_PROGRESS_DIRECTORY = "PROGRESSDIRECTORY";
	public static final String TOGGLE_CHILD_RECORDS_ORDERING = "TOGGLECHILDRECORDSORDERING";
	public static final String SUB_POST_PROCESSING_SCRIPTFILE = "POSTPROCESSINGSCRIPTFILE";
	public static final String SUB_POST_PROCESSING_ARGUMENT = "POSTPROCESSINGARGUMENT";
	/**
	 * These three keys exist only in the serializer set.
	 */
	public static final String APPEND = "APPEND";
	public static final String APPEND_LOCATION = "LOCATION";
	public static final String APPEND_SEQUENCE_NUMBER_WIDTH = "SEQUENCENUMBERWIDTH";
	public static final String SUB_FILE_CONTENT_ENCODING = "FILECONTENTENCODING";
	public static final String SUB_FILE_CONTENT_ENCODING_OTHER = "FILECONTENTENCODINGOTHER";
	public static final String SUB_END_OF_LINE = "ENDOFLINE";
	public static final String SUB_USER_DEFINED_EOL = "USERDEFINEDEOL";

	/**
	 * Holds 18 keys; as with the parser set, a key absent here is logged and dropped from the
	 * serializer map.
	 */
	public static final Set<String> JSON_FILE_SERIALIZER_ACTIVTIY_KEYS = new HashSet<String>() {
		{
			add(WIP_CREATION_MODE);
			add(CLOSE_FILE_AFTER_TIME);
			add(OUTPUT_CREATION_MODE);
			add(OUTPUT_FILE_NAME);
			add(SUB_WORKING_DIRECTORY);
			add(OUTPUT_DIRECTORY);
			add(ERROR_DIRECTORY);
			add(SUB_PROGRESS_DIRECTORY);
			add(TOGGLE_CHILD_RECORDS_ORDERING);
			add(SUB_POST_PROCESSING_SCRIPTFILE);
			add(SUB_POST_PROCESSING_ARGUMENT);
			add(APPEND);
			add(APPEND_LOCATION);
			add(APPEND_SEQUENCE_NUMBER_WIDTH);
			add(SUB_FILE_CONTENT_ENCODING);
			add(SUB_FILE_CONTENT_ENCODING_OTHER);
			add(SUB_END_OF_LINE);
			add(SUB_USER_DEFINED_EOL);
		}
	};
	
	//File Serializer Values
	public static final String FS_WIP_CREATION_MODE_TIMER = "timer";
	public static final String FS_WIP_CREATION_MODE_PERJOB = "perjob";
	
	public static final String FS_OUTPUT_CREATION_MODE_OVERWRITE = "overwrite";
	public static final String FS_OUTPUT_CREATION_MODE_APPEND = "append";	
	
	public static final String FS_APPEND_TYPE_NONE = "none";
	public static final String FS_APPEND_TYPE_TIMESTAMP = "timestamp";
	public static final String FS_APPEND_TYPE_SEQ_NUMBER = "seqnumber";	
	public static final String FS_APPEND_LOCATION_SUFFIX = "suffix";
	public static final String FS_APPEND_LOCATION_PREFIX = "prefix";	
	
	/**
	 * These match the FP_ encoding literals string for string.
	 */
	public static final String FS_FILE_CONTENT_ENCODING_ASCII = "ascii";
	public static final String FS_FILE_CONTENT_ENCODING_ISO8859_1 = "iso8859-1";
	public static final String FS_FILE_CONTENT_ENCODING_UTF16_BIGENDIAN = "utf16_bigendian";
	public static final String FS_FILE_CONTENT_ENCODING_UTF16_LITTLEENDIAN = "utf16_littleendian";
	public static final String FS_FILE_CONTENT_ENCODING_UTF8 = "utf-8";
	public static final String FS_FILE_CONTENT_ENCODING_SHIFT_JIS_CP943 = "shift jis (cp943)";
	public static final String FS_FILE_CONTENT_ENCODING_SHIFT_JIS_TIBCO = "shift_jis(tibco)";
	public static final String FS_FILE_CONTENT_ENCODING_EUC_JP = "euc-jp";
	public static final String FS_FILE_CONTENT_ENCODING_BIG5 = "big5";
	public static final String FS_FILE_CONTENT_ENCODING_OTHER = "other";
	
	/**
	 * Unlike the parser end-of-line group, this one adds dos, unix and unicode and has no combined
	 * system-and-user-defined literal.
	 */
	public static final String FS_END_OF_LINE_SYSTEM = "system";
	public static final String FS_END_OF_LINE_DOS = "dos";
	public static final String FS_END_OF_LINE_UNIX = "unix";
	public static final String FS_END_OF_LINE_UNICODE = "unicode";
	public static final String FS_END_OF_LINE_USERDEFINED = "userdefined";	
	
}
