/*
 * Holds ExpandedName constants for the XML element and attribute names of the adapter schema and
 * file adapter models, each created once at class initialisation through ExpandedName.makeName.
 * Names made with two arguments pass a namespace URI and then a local name, while those made with
 * one argument pass only the local name. Several local names differ from their constant names, so
 * search by the quoted text.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.util;

import com.tibco.xml.data.primitive.ExpandedName;

public class MigrationExpandedNames {

    /**
     * These local names match the ASSOCIATION and CLASS_TYPE strings in MigrationConstants, under
     * one shared schema namespace URI.
     */
    public static final ExpandedName X_SCHEMA_ASSOCIATION_NODE = ExpandedName.makeName("http://xsd.tns.tibco.com/amf/models/adapter/schema", "Association");
    public static final ExpandedName X_SCHEMA_CLASSTYPE_NODE = ExpandedName.makeName("http://xsd.tns.tibco.com/amf/models/adapter/schema", "ClassType");
    /**
     * Uses the W3C XML Schema instance namespace, so this is the xsi:type name, distinct from the
     * unqualified X_TYPE below.
     */
    public static final ExpandedName X_XSI_TYPE_NODE = ExpandedName.makeName("http://www.w3.org/2001/XMLSchema-instance", "type");
    public static final ExpandedName X_BOS = ExpandedName.makeName("bos");
    public static final ExpandedName X_CONTENT = ExpandedName.makeName("content");
    public static final ExpandedName X_NAME = ExpandedName.makeName("name");
    public static final ExpandedName X_VALUE = ExpandedName.makeName("value");
    public static final ExpandedName X_TYPE = ExpandedName.makeName("type");
    public static final ExpandedName X_PROPERTIES = ExpandedName.makeName("properties");
    public static final ExpandedName X_ATTRIBUTES = ExpandedName.makeName("attributes");
    public static final ExpandedName X_DESCRIPTION = ExpandedName.makeName("description");
    
    public static final ExpandedName X_DELIMITER = ExpandedName.makeName("delimiter");
    /**
     * The local name is delimiterOthers with a trailing s, while
     * MigrationConstants.DELIMITER_OTHER holds delimiterOther, so the two strings cannot be
     * swapped.
     */
    public static final ExpandedName X_DELIMITER_OTHER = ExpandedName.makeName("delimiterOthers");
    public static final ExpandedName X_STRIP = ExpandedName.makeName("strip");
    public static final ExpandedName X_REP_DELIMITER = ExpandedName.makeName("repeatingDelimiter");
    public static final ExpandedName X_IDENTIFIER = ExpandedName.makeName("identifier");
    public static final ExpandedName X_DEFAULT = ExpandedName.makeName("default");
    public static final ExpandedName X_SUB_BINDING = ExpandedName.makeName("substitutionBindings");
    public static final ExpandedName X_TEMPLATE = ExpandedName.makeName("template");
    public static final ExpandedName X_PROPNAME = ExpandedName.makeName("propName");
    
    
    /**
     * X_PUBLISHER_NODE and X_SUBSCRIPTION_NODE share one model namespace URI and differ only in
     * local name. The child names around them are made without a namespace.
     */
    public static final ExpandedName X_PUBLISHER_NODE = ExpandedName.makeName("http://xsd.tns.tibco.com/adfiles/models/adfilesmodel", "FAPublicationService");
    public static final ExpandedName X_FILEREADER_NODE = ExpandedName.makeName( "fileReader");
    public static final ExpandedName X_FILESCANNER_NODE = ExpandedName.makeName("fileScanner");
    public static final ExpandedName X_DELTARUN = ExpandedName.makeName("isDeltaRun");
    public static final ExpandedName X_POLLING_INTERVAL = ExpandedName.makeName("pollingInterval");
    public static final ExpandedName X_INPUT_DIRECTORY = ExpandedName.makeName("inputDirectory");
    public static final ExpandedName X_RECOGNITION_METHOD = ExpandedName.makeName("recognitionMethod");
    
    /**
     * Built from fileName, the same argument as X_OUTPUT_FILE_NAME further down, so the two name
     * the same local element and differ only in constant name.
     */
    public static final ExpandedName X_INPUT_FILE_NAME = ExpandedName.makeName("fileName");
    public static final ExpandedName X_FILE_PREFIX = ExpandedName.makeName("filePrefix");
    public static final ExpandedName X_FILE_EXTENSION = ExpandedName.makeName("fileExtension");
    public static final ExpandedName X_TRIGGER_FILE_EXTENSION = ExpandedName.makeName("triggerFileExtension");
    /**
     * Constant names and local names diverge here: wipDirectory, doneDirectory and, below,
     * postTimestamp are the strings actually passed.
     */
    public static final ExpandedName X_WORKING_DIRECTORY = ExpandedName.makeName("wipDirectory");
    public static final ExpandedName X_COMPLETION_DIRECTORY = ExpandedName.makeName("doneDirectory");
    public static final ExpandedName X_PROGRESS_DIRECTORY = ExpandedName.makeName("progressDirectory");
    public static final ExpandedName X_POST_PROCESSING = ExpandedName.makeName("postProcessing");
    public static final ExpandedName X_ADD_TIMESTAMP = ExpandedName.makeName("postTimestamp");
    
    /**
     * The PRE script constants use startScript local names and the POST ones use endScript names.
     */
    public static final ExpandedName X_PRE_PROCESSING_SCRIPT_FILE = ExpandedName.makeName("startScriptName");
    public static final ExpandedName X_PRE_PROCESSING_ARGS = ExpandedName.makeName("startScriptArguments");
    public static final ExpandedName X_POST_PROCESSING_SCRIPT_FILE = ExpandedName.makeName("endScriptName");
    public static final ExpandedName X_POST_PROCESSING_ARGS = ExpandedName.makeName("endScriptArguments");
    
    /**
     * X_FILE_CONTENT_ENCODING is built from fileEncoding and X_END_OF_LINE from eol, not from
     * their constant names.
     */
    public static final ExpandedName X_FILE_CONTENT_ENCODING = ExpandedName.makeName("fileEncoding");
    public static final ExpandedName X_END_OF_LINE = ExpandedName.makeName("eol");
    public static final ExpandedName X_USER_DEFINED_EOL = ExpandedName.makeName("userDefEOL");
    
    public static final ExpandedName X_COLLECTOR = ExpandedName.makeName("collector");
    public static final ExpandedName X_HREF = ExpandedName.makeName("href");
    
    public static final ExpandedName X_SUBSCRIPTION_NODE = ExpandedName.makeName("http://xsd.tns.tibco.com/adfiles/models/adfilesmodel", "FASubscriptionService");
    public static final ExpandedName X_FILEWRITER_NODE = ExpandedName.makeName("fileWriter");
    public static final ExpandedName X_FILEGENERATOR_NODE = ExpandedName.makeName("fileGenerator");
    public static final ExpandedName X_CREATION_MODE = ExpandedName.makeName("creationMode");
    public static final ExpandedName X_OUTPUT_CREATION_MODE = ExpandedName.makeName("outputCreationMode");
    public static final ExpandedName X_OUTPUT_FILE_NAME = ExpandedName.makeName("fileName");
    public static final ExpandedName X_FILE_CLOSE_TIMEOUT = ExpandedName.makeName("fileCloseTimeout");
    public static final ExpandedName X_OUTPUT_DIRECTORY = ExpandedName.makeName("outputDirectory");
    public static final ExpandedName X_ERROR_DIRECTORY = ExpandedName.makeName("errorDirectory");
    public static final ExpandedName X_FILE_NAME_APPEND_TYPE = ExpandedName.makeName("fileNameAppendType");
    public static final ExpandedName X_FILE_NAME_APPEND_LOCATION = ExpandedName.makeName("fileNameAppendLocation");
    public static final ExpandedName X_SEQUENCE_NUMBER_WIDTH = ExpandedName.makeName("seqNumberWidth");
    public static final ExpandedName X_WIRE2NATIVES = ExpandedName.makeName("wire2Natives");
    public static final ExpandedName X_NATIVE = ExpandedName.makeName("native");
    
    /**
     * This local name starts with a capital G, unlike the lower camel case names above, and it is
     * matched with that exact case.
     */
    public static final ExpandedName X_GRAPHIQUE_HEADER_REPRESENTATION = ExpandedName.makeName("GraphiqueHeaderRepresentation");
}
