/*
 * Holds the keys that FilePluginJSONConfigurationReader uses to find and filter File plug-in
 * settings in the adapter-to-plugin JSON file. The lower-case names form the object path
 * adapter2plugin, plugin, bwpluginfiles, activity, followed by the activity name the caller
 * passes. The upper-case names are the setting keys the reader keeps. Because the reader
 * upper-cases each JSON key before testing it against JSON_FILE_PARSER_ACTIVTIY_KEYS or
 * JSON_FILE_SERIALIZER_ACTIVTIY_KEYS, keys match whatever their case in the file. Any key outside
 * the chosen set, other than comment, is only logged. Both sets are built once when the class
 * loads.
 */
package com.tibco.bw.tools.migrator.v6.palette.fileplugin.utils;

import java.util.HashSet;
import java.util.Set;

/**
 *
 * Stores all the constants used in File Plug-in Adapter2Plugin JSON File.
 *
 */
public class FilePluginJSONConstants {
    public static final String JSON_FILE_NAME = "adapter2plugin.json";
    /**
     * These four names are looked up one level at a time, each as a nested JSON object. A missing
     * level makes the reader return null for the activity and log it as missing. A level that is
     * not an object makes the cast fail with ClassCastException, which the reader logs before
     * returning an empty map.
     */
    public static final String ADAPTER_2_PLUGIN = "adapter2plugin";
    public static final String PLUGIN =  "plugin";
    public static final String BW_PLUGIN_FILES = "bwpluginfiles";
    public static final String ACTIVITY = "activity";
    /**
     * Matched case-insensitively against the raw key, so a comment entry is neither kept nor
     * logged as unexpected.
     */
    public static final String COMMENT = "comment";
    /**
     * Compared with the requested activity name ignoring case to pick the parser key set, while
     * the activity object itself is read under the exact name the caller passes.
     */
    public static final String FILE_PARSER="fileParser";
    /**
     * Every setting key is upper case with no separators, since it must equal the upper-cased JSON
     * key; e.g. a JSON key deltaPublishingMode becomes DELTAPUBLISHINGMODE and is kept.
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


    //FileParser Activity Constants
    public static final Set<String> JSON_FILE_PARSER_ACTIVTIY_KEYS = new HashSet<String>() {
        {
            // Each add runs in an instance initializer of an anonymous HashSet subclass when the
            // static field is set; the set ends up with 24 distinct keys.
            add(FilePluginJSONConstants.DELTA_PUBLISHING_MODE);
            add(FilePluginJSONConstants.DELTA_FLUSH_INTERVAL);
            add(FilePluginJSONConstants.PROCESS_FILE_MODE);
            add(FilePluginJSONConstants.NUMBER_OF_RECORDS);
            add(FilePluginJSONConstants.POLLING_INTERVAL);
            add(FilePluginJSONConstants.INPUT_DIRECTORY);
            add(FilePluginJSONConstants.RECOGNITION_METHOD);
            add(FilePluginJSONConstants.FILE_NAME);
            add(FilePluginJSONConstants.FILE_PREFIX);
            add(FilePluginJSONConstants.FILE_EXTENSION);
            add(FilePluginJSONConstants.TRIGGER_FILE_EXTENSION);
            add(FilePluginJSONConstants.WORKING_DIRECTORY);
            add(FilePluginJSONConstants.COMPLETION_DIRECTORY);
            add(FilePluginJSONConstants.PROGRESS_DIRECTORY);
            add(FilePluginJSONConstants.POST_PROCESSING);
            add(FilePluginJSONConstants.ADD_TIMESTAMP);
            add(FilePluginJSONConstants.PRE_PROCESSING_SCRIPTFILE);
            add(FilePluginJSONConstants.PRE_PROCESSING_ARGUMENT);
            add(FilePluginJSONConstants.POST_PROCESSING_SCRIPTFILE);
            add(FilePluginJSONConstants.POST_PROCESSING_ARGUMENT);
            add(FilePluginJSONConstants.FILE_CONTENT_ENCODING);
            add(FilePluginJSONConstants.FILE_CONTENT_ENCODING_OTHER);
            add(FilePluginJSONConstants.END_OF_LINE);
            add(FilePluginJSONConstants.USER_DEFINED_EOL);
        }
    };


    //FileSerializer
    public static final String FILE_SERIALIZER="fileSerializer";
    /**
     * Serializer keys reuse several parser key strings, so the same JSON key name is accepted for
     * either activity; only the set chosen by activity name decides which values are kept.
     */
    public static final String WIP_CREATION_MODE = "WIPCREATIONMODE";
    public static final String CLOSE_FILE_AFTER_TIME = "CLOSEFILEAFTERTIME";
    public static final String OUTPUT_CREATION_MODE = "OUTPUTCREATIONMODE";
    /**
     * Same value as FILE_NAME, so a fileSerializer key filename is stored under FILENAME just as
     * it is for the parser.
     */
    public static final String OUTPUT_FILE_NAME = "FILENAME";
    public static final String SUB_WORKING_DIRECTORY = "WORKINGDIRECTORY";
    public static final String OUTPUT_DIRECTORY = "OUTPUTDIRECTORY";
    public static final String ERROR_DIRECTORY = "ERRORDIRECTORY";
    public static final String SUB_PROGRESS_DIRECTORY = "PROGRESSDIRECTORY";
    public static final String TOGGLE_CHILD_RECORDS_ORDERING = "TOGGLECHILDRECORDSORDERING";
    public static final String SUB_POST_PROCESSING_SCRIPTFILE = "POSTPROCESSINGSCRIPTFILE";
    public static final String SUB_POST_PROCESSING_ARGUMENT = "POSTPROCESSINGARGUMENT";
    public static final String APPEND = "APPEND";
    /**
     * Stored under the bare key LOCATION; the JSON file must use that name, since the APPEND
     * prefix in the field name is not part of the key.
     */
    public static final String APPEND_LOCATION = "LOCATION";
    public static final String APPEND_SEQUENCE_NUMBER_WIDTH = "SEQUENCENUMBERWIDTH";
    public static final String SUB_FILE_CONTENT_ENCODING = "FILECONTENTENCODING";
    public static final String SUB_FILE_CONTENT_ENCODING_OTHER = "FILECONTENTENCODINGOTHER";
    public static final String SUB_END_OF_LINE = "ENDOFLINE";
    public static final String SUB_USER_DEFINED_EOL = "USERDEFINEDEOL";

    /**
     * Built the same way as the parser set, holding 18 distinct keys.
     */
    public static final Set<String> JSON_FILE_SERIALIZER_ACTIVTIY_KEYS = new HashSet<String>() {
        {
            add(FilePluginJSONConstants.WIP_CREATION_MODE);
            add(FilePluginJSONConstants.CLOSE_FILE_AFTER_TIME);
            add(FilePluginJSONConstants.OUTPUT_CREATION_MODE);
            add(FilePluginJSONConstants.OUTPUT_FILE_NAME);
            add(FilePluginJSONConstants.SUB_WORKING_DIRECTORY);
            add(FilePluginJSONConstants.OUTPUT_DIRECTORY);
            add(FilePluginJSONConstants.ERROR_DIRECTORY);
            add(FilePluginJSONConstants.SUB_PROGRESS_DIRECTORY);
            add(FilePluginJSONConstants.TOGGLE_CHILD_RECORDS_ORDERING);
            add(FilePluginJSONConstants.SUB_POST_PROCESSING_SCRIPTFILE);
            add(FilePluginJSONConstants.SUB_POST_PROCESSING_ARGUMENT);
            add(FilePluginJSONConstants.APPEND);
            add(FilePluginJSONConstants.APPEND_LOCATION);
            add(FilePluginJSONConstants.APPEND_SEQUENCE_NUMBER_WIDTH);
            add(FilePluginJSONConstants.SUB_FILE_CONTENT_ENCODING);
            add(FilePluginJSONConstants.SUB_FILE_CONTENT_ENCODING_OTHER);
            add(FilePluginJSONConstants.SUB_END_OF_LINE);
            add(FilePluginJSONConstants.SUB_USER_DEFINED_EOL);
        }
    };

}
