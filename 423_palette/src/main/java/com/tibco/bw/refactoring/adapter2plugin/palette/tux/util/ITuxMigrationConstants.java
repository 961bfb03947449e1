/*
 * String and QName constants used across the Tuxedo adapter migration: punctuation and regex
 * fragments, folder and extension names, namespaces and type names for shared resources, property
 * keys, and identifiers of the adapter configuration model. CommonUtilities combines several of
 * them into paths, such as Schemas/Tuxedo/Input from SCHEMAS, TUXEDO and INPUT, and
 * Resources/<project>/TuxSchemaResource.tuxschemaResource. Changing such a value therefore moves
 * the files that code writes or looks up.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.tux.util;

import javax.xml.namespace.QName;

/**
 * The Class to Host the Tuxedo Adapter plugin Migration Constants.
 *
 */
public interface ITuxMigrationConstants {

    /**
     * Returned by CommonUtilities as the not-found result, and used in place of null file names.
     */
    public static final String EMPTY_STRING = "";
    public static final String BOOLEAN_TRUE = "true";
    public static final String BOOLEAN_FALSE = "false";
    public static final String DOT = ".";
    public static final String SEMICOLON = ";";
    public static final String COLON = ":";
    public static final String EQUAL = "=";
    /**
     * Marks a global variable reference; generatePropertyName removes every occurrence.
     */
    public static final String PERCENT_PRECENT = "%%";
    public static final String FWD_SLASH = "/";
    /**
     * The value is a single backslash character.
     */
    public static final String BSLASH_BSLASH = "\\";
    /**
     * As a regex this matches one literal pipe, which suits String.split on |-separated text.
     */
    public static final String BSLASH_BSLASH_OR = "\\|";
    public static final String EXCLAMATORY = "!";
    public static final String UNDERSCORE = "_";
    public static final String HYPHEN = "-";
    public static final String HASH = "#";

    public static final String DOUBLE_HASH = "##";
    public static final String DOUBLE_UNDERSCORE = "__";
    /**
     * Regex for a literal dot, the same pattern getXSDFileName passes to split.
     */
    public static final String BSLASH_BSLASH_DOT = "\\.";
    public static final String BSLASH_BSLASH_OPENBRACKET = "\\(";
    public static final String BSLASH_BSLASH_CARET = "\\^";
    public static final String CURLY_BRACKET_CLOSE = "}";
    public static final String SQUARE_BRACKET_OPEN = "[";
    public static final String SQUARE_BRACKET_CLOSE = "]";
    public static final String BSLASH_BSLASH_COMMA = "\\,";
    /**
     * Regex that splits on commas with any surrounding whitespace: "a , b,c" splits into a, b and
     * c.
     */
    public static final String COLUMN_SEPARATOR = "\\s*,\\s*";
    /**
     * The Java value is two backslashes and a quote; as a regex it matches one backslash followed
     * by a double quote.
     */
    public static final String JSON_SEPARATOR = "\\\\\"";

    /**
     * The value is one double-quote character; BSLASH_SINGLE_QUOTE and SINGLE_QUOTE both hold a
     * single quote.
     */
    public static final String BSLASH_DBL_QUOTE = "\"";
    public static final String BSLASH_SINGLE_QUOTE = "'";
    public static final String SINGLE_QUOTE = "'";
    public static final String SPACE = " ";

    /**
     * SCHEMAS, TUXEDO and INPUT or OUTPUT are the folder names getXSDFileName descends through;
     * SCHEMAS_INPUT_FOLDER spells the same input path as one string.
     */
    public static final String SCHEMAS = "Schemas";
    public static final String TUXEDO = "Tuxedo";
    public static final String INPUT = "Input";
    /**
     * Lower-case counterpart of INPUT; CommonUtilities lower-cases INPUT and OUTPUT itself for its
     * log arguments.
     */
    public static final String BINDING_INPUT = "input";
    public static final String SERVICE_NAME_ELEMENT = "ServiceName";

    public static final String OUTPUT = "Output";
    public static final String XSD_EXTENSION = ".xsd";
    public static final String H_EXTENSION = ".h";
    public static final String STRING = "string";
    public static final String UND_UND_CARET_UND = "__caret_";
    public static final String SCHEMAS_INPUT_FOLDER = "Schemas/Tuxedo/Input";
    public static final String RFCREQUEST_UND = "RfcRequest_";
    public static final String ACTIVIY_NAMESPACE = "http://www.tibco.com/xmlns/tux/";
    public static final String TUXEDOMESSAGE = "TuxedoMessage";
    public static final String MODULE_PROPERTY = "moduleProperty";

    // XSD related properties
    public static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
    public static final String STRING_XSDTYPE = "string";
    public static final String INT_XSDTYPE = "int";
    public static final String BOOLEAN_XSDTYPE = "boolean";
    // Migration
    public static final String STRING_TYPE = "string";
    public static final String INT_TYPE = "int";
    public static final String LONG_TYPE = "long";
    public static final String FLOAT_TYPE = "float";
    public static final String DOUBLE_TYPE = "double";
    public static final String BOOLEAN_TYPE = "boolean";
    public static final String DATE_TYPE = "date";
    public static final String TIME_TYPE = "time";
    public static final String PWD_TYPE = "password";

    // Shared Resource
    public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/tuxconnection", "TuxConnection");
    public static final String TUX_CONNECTION_RESOURCE_DEFAULT_NAME = "tuxConnection";
    /**
     * The name of this folder's handle forms the second path segment of the schema resource file
     * in createSchemaResource.
     */
    public static final String RESOURCES_FOLDER = "Resources";

    // Tuxedo Connection
    public static final String TUXEDO_CONNECTION_FILE_NAME_EXTENSION = "tuxconnectionResource";
    public static final String TUXEDO_CONNECTION_SHARED_RESOURCE_NAME = "TuxConnectionResource";
    public static final String TUXEDO_CONNECTION_NAME_TYPE = "TuxConnection";
    /**
     * QName equality ignores the prefix, so this equals SHAREDRESOURCE_QNAME; the tuxconnection
     * prefix is the only difference.
     */
    public static final QName TUXEDO_CONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/tuxconnection", "TuxConnection",	"tuxconnection");
    public static final String DEFAULT_SR_PROP = "tuxConnection";


    //SchemaResource, Resource Folder location etc
    public static final String TUXEDO_SCHEMA_RESOURCE_NAME = "TuxSchemaResource";
    /**
     * Must match both the extension registered with JndiResourceFactoryImpl and the one
     * isSchemaResourcePresent searches for, which passes the same text as a literal.
     */
    public static final String TUXEDO_SCHEMA_RESOURCE_EXTENSION = "tuxschemaResource";

    public static final String TUXEDO_SCHEMA_RESOURCE_NAME_TYPE = "TuxSchema";
    /**
     * Set as the type of the named resource built in createSchemaResource.
     */
    public static final QName TUXEDO_SCHEMA_RESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/tuxschema", "TuxSchema",	"tuxschema");

    public static final String APP_PW = "APP_PW";
    public static final String USER_AUTH = "USER_AUTH";
    public static final String NONE = "NONE";

    // Shared Resource properties
    public static final String NAME = "name";
    public static final String USER_NAME = "userName";
    public static final String USER_PASSWORD = "userPassword";
    public static final String CLIENT_NAME = "clientName";
    public static final String APP_PASSWORD = "applicationPassword";
    public static final String SUBSTITUTION_BINDINGS ="substitutionBindings";
    public static final String TEMPLATE ="template";
    public static final String PROP_NAME ="propName";


    //Migration related
    public static final String GEN_RESOURCES = "genresources";
    public static final String CONNECTION_INFO = "ConnectionInfo";
    public static final String SHARED_TUX_CONN = "sharedtuxedoconn";

    public static final String INVOKE_TUXEDO_ORACLE_SERVICE_ACTIVITY_ID = "bw.tux.RequestResponse";
    public static final String TUXAD_REQUEST_RESPONSE_SERVICE_ID = "tuxedo.service.rpcserver";
    public static final String TUXAD_REQUEST_SCHEMA_HEADER_FILE = "requestSchemaReferenceFile";
    public static final String TUXAD_REPLY_SCHEMA_HEADER_FILE = "replySchemaReferenceFile";
    /**
     * Same local name as X_INSTANCEID in ITuxMigrationExpandedNames.
     */
    public static final String TUXAD_INSTANCE_ID = "instanceId";

    public static final String NEW = "New";
    /**
     * Same value that writeResource spells out as a literal for its encoding options.
     */
    public static final String UTF8 = "UTF-8";
    
    
    public static final String ADP_SERVICE = "adapterService";
    /**
     * Matches the last segment of the namespace used by X_TUXEDO_ADP_CONF.
     */
    public static final String MODEL_FILE_EXT = "adtuxedomodel";
    
    public static final String REQUEST_INPUTTYPE = "RequestInputType";
    public static final String AEREQUEST_INPUTTYPE = "aeRequestInputType";
    
    
    public static final String SERVICE_NAME = "serviceName";
}
