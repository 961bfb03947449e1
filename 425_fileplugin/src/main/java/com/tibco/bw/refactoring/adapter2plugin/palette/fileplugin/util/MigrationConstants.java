/*
 * Holds the fixed strings and the one QName shared by the file plugin migration code: file
 * extensions and folder names, JSON and model property keys, delimiter and escape fragments, data
 * type names, date/time patterns, log message keys, and option values for the file parser and file
 * serializer activities. Every field is public static final, so each string field is a
 * compile-time constant copied into the classes that read it, and changing a value means
 * recompiling them. The QName is built once when the class initialises. Several fields differ only
 * in case, spacing or hyphens, so pick one by its value, not its name.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.util;

import javax.xml.namespace.QName;

public class MigrationConstants {

    /**
     * These extension values have no leading dot, unlike DOT_SCHEMA. A file name is therefore
     * joined as name + DOT + extension, so "orders" becomes "orders.filesResource".
     */
    public final static String FILESCONFIG_FILE_NAME_EXTENSION="filesResource";
    public final static String MODEL_FILE_EXT = "adfilesmodel";
    public final static String BOMODEL_FILE_EXT = "adfilesbomodel";
    
    /**
     * BO_MODELS contains a space, so any path or name built from it contains one too.
     */
    public final static String BO_MODELS = "BO Models";
    public final static String RES_FOLDER = "Resources";
    
    public final static String DELIMITED_SCHEMA = "DelimitedSchema";
    public final static String POSITIONAL_SCHEMA = "PositionalSchema";
    public final static String WRITE_SCHEMA = "WriteSchema";
    
    public final static String NATIVEFILEPATH = "nativeFilePath";
    public final static String WIREFILEPATH = "wireFilePath";
    
    public final static String CLASS_TYPE = "ClassType";
    public final static String ASSOCIATION = "Association";
    public final static String DOT_SCHEMA = ".schema";
    /**
     * Both schema paths start and end with a slash, so a name can be appended directly:
     * AESCHEMA_NATIVE_PATH + "Order" + DOT_SCHEMA gives
     * "/AESchemas/ae/FileAdapter/native/Order.schema".
     */
    public final static String AESCHEMA_NATIVE_PATH = "/AESchemas/ae/FileAdapter/native/";
    public final static String AESCHEMA_WIRE_PATH = "/AESchemas/ae/FileAdapter/wire/";
    public final static String DOT = ".";
    public final static String SEMICOLON = ";";
    public static final String COLON = ":";
    public static final String EQUAL = "=";
    public final static String PERCENT_PRECENT = "%%";
    
    public final static String FWD_SLASH = "/";
    public final static String EMPTY_STRING = "";
    /**
     * Despite the name, this holds a single backslash, because the Java literal escapes it. The
     * doubled constants further down are built from it.
     */
    public final static String BSLASH_BSLASH = "\\";
    /**
     * This is a backslash followed by a dot, so as a java.util.regex pattern it matches a literal
     * dot rather than any character. BSLASH_BSLASH_CARET likewise matches a literal caret.
     */
    public final static String BSLASH_BSLASH_DOT = "\\.";
    public final static String BSLASH_BSLASH_CARET = "\\^";
    public final static String HASH = "#";
    public final static String HYPHEN = "-";
    public final static String SPACE = " ";
    /**
     * Holds the actual tab character, while TAB below holds the word Tab. In the same way, SPACE
     * is a blank and SPACE_STR is the word Space.
     */
    public final static String BSLASH_T = "\t";
    
    public final static String SPACE_STR = "Space";
    public final static String TAB  = "Tab";
    
    public final static String STRIP = "strip";
    public final static String REPEATINGDELIMITER = "repeatingDelimiter";
    public static final String DELIMITER = "delimiter";
    public static final String DELIMITER_OTHER = "delimiterOther";
    public final static String IDENTIFIER = "identifier";
    /**
     * FIELD_VALUE, NUMBER_OF_FIELD and RECORD_LENGTH are capitalised words with spaces, whereas
     * RECORDLENGTH is the camelCase key recordLength. The two record length constants are
     * therefore different strings.
     */
    public final static String FIELD_VALUE = "Field Value";
    public final static String NUMBER_OF_FIELD = "Number of Fields";
    public final static String RECORD_LENGTH = "Record Length";
    public final static String RECORDLENGTH = "recordLength";
    
    public final static String DELIMITED = "Delimited";
    public final static String POSITIONAL = "Positional";
    
    
    public static final String TYPE = "type";
    
    public static final String FIXED = "fixed";
    public static final String ATTRIBUTE = "Attribute";
    public static final String ATTRIBUTES = "attributes";
    public static final String ATTRIBUTE_TYPE = "attributeType";
    public static final String ATTRNAME = "attrName";
    
    public static final String DEFAULT = "default";
    public static final String CONST = "const";
    public static final String POSITION = "position";
    public static final String FIELDSNUMBER = "fieldsNumber";
    public static final String LENGTH = "length";
    
    public static final String START = "start";
    public static final String WIDTH = "width";
    public static final String ALIGNMENT = "alignment";
    public static final String PADDING = "padding";
    public static final String SHOWSIGN = "showSign";
    public static final String PRECISION = "precision";
    public static final String SCIENTIFIC_NOTATION = "scientificNotation"; 
    public static final String UPPERCASE = "uppercase";
     
    public static final String LOCALE = "locale";
    public static final String PATTERN = "pattern";
    public static final String USER_DEFINED_PATTERN = "userDefinedPattern";
    /**
     * This is lower case with a space, the same text as FILE_PARSER_EOL_USER_DEFINED and
     * FILE_SERIALIZER_EOL_USER_DEFINED. It differs from USER_DEFINED ("User-Defined") and
     * SUB_USER_DEFINED ("User Defined").
     */
    public static final String USER_SPACE_DEFINED = "user defined";
     
    public static final String I1 = "i1";
    public static final String I2 = "i2";
    public static final String I4 = "i4";
    public static final String I8 = "i8";
    public static final String UI1 = "ui1";
    public static final String UI2 = "ui2";
    public static final String UI4 = "ui4";
    public static final String UI8 = "ui8";
    public static final String R4 = "r4";
    public static final String R8 = "r8";
    

    public static final String DATETIME = "dateTime";
    
    /**
     * NO_ZERO holds the string "0", and FALSE and FILE_SERIALIZER_FILE_CLOSE_TIMEOUT are also
     * strings rather than a boolean or a number. They must be parsed before use in logic or
     * arithmetic.
     */
    public static final String NO_ZERO = "0";

    public static final String FALSE = "false";
    

    public static final String UTF8  = "UTF-8";
    
    //default date/time pattern
    public static final String DATETIMEPATTERN_DEFAULT = "EEEE, MMMM d, yyyy h:mm:ss a z"; //$NON-NLS-1$

    //"Long" date/time pattern
    public static final String DATETIMEPATTERN_LONG = "MMMM d, yyyy h:mm:ss a z"; //$NON-NLS-1$
    
    //"Medium" date/time pattern
    public static final String DATETIMEPATTERN_MEDIUM = "MMM d, yyyy h:mm:ss a"; //$NON-NLS-1$
    
    //"Short" date/time pattern
    public static final String DATETIMEPATTERN_SHORT= "M/d/yy h:mm a";//$NON-NLS-1$
    
    
    /**
     * Holds one double-quote character, not a backslash. The two fields below are built from
     * BSLASH_BSLASH: DOUBLE_BSLASH_BSLASH is two backslash characters and
     * JSON_DOUBLE_BSLASH_BSLASH is 2 + 2 = 4.
     */
    public static final String BSLASH_DBL_QUOTE="\""; 
    public static final String DOUBLE_BSLASH_BSLASH=BSLASH_BSLASH+BSLASH_BSLASH;
    public static final String JSON_DOUBLE_BSLASH_BSLASH=DOUBLE_BSLASH_BSLASH+ DOUBLE_BSLASH_BSLASH;
    
    //Log message keys
    public static final String LOG_EXCEPTION = "migration.subtask.exception";
    /**
     * These values are dotted lookup keys, not readable message text, so any change here must
     * match wherever the keys are resolved.
     */
    public static final String LOG_CREATECONFIG = "migration.subtask.createSharedResource.message";
    public static final String LOG_CREATECONFIG_COMPLETE = "migration.subtask.createSharedResourceComplete.message";
    public static final String LOG_CREATESRPROP = "migration.subtask.createSharedResourceProperties.message";
    public static final String LOG_READ_JSON = "migration.subtask.json.read";
    public static final String LOG_JSONERROR = "migration.subtask.json.error";
    public static final String LOG_JSON_READING_ERROR = "migration.subtask.migrateConfigProps.json.error";
    public static final String LOG_JSON_MISSING_OBJ = "migration.subtask.json.missing.object.error";
    public static final String LOG_UNEXPECTED_KEY = "migration.subtask.json.unexpected.key";
    public static final String LOG_JSON_KEY_VALUE = "migration.subtask.json.key.value";
    
    public static final String LOG_CREATE_ACTIVITY = "migration.subtask.createActivity.message";
    public static final String LOG_COMPLETE_ACTIVITY = "migration.subtask.completeActivity.message";
    public static final String LOG_ACTIVITY_PROP = "migration.subtask.migrateActivityProperties.message";
    
    //File plugin namespace
    public static final String SHARED_RESOURCE_NAME = "filepluginresource";
    /**
     * Built with QName's constructor in the order namespace URI, local part, prefix. The local
     * part and prefix repeat the text of SHARED_RESOURCE_NAME as literals, so renaming that
     * constant leaves this QName unchanged.
     */
    public static final QName FILE_PLUGIN_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/filepluginresource", "filepluginresource", "filepluginresource");
    
    public static final String ADP_SERVICE = "adapterService";
    public static final String SRV_NAME = "serviceName";
    public static final String DEFAULT_SR_PROP = "fileConfigProperty";
    
    //XML Schema Namespace
    public static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
    
    public static final String NEW="New";
    public static final String MODULE_PROPERTY = "moduleProperty";
    public static final String PLUGIN_INPUT_ELEM = "ActivityInput";
    
    public static final String BODY = "body";
    public static final String ITEM = "item";
    public static final String CARET_CHILD = "_caret_child";
    public static final String NIL = "nil";
    public static final String SUBJECT_FIELD = "subject";
    public static final String PRE_REGISTER_LISTENER = "preRegisterListener";
    public static final String REQTIMEOUT_FIELD = "requestTimeout";
    public static final String REPLYSUB_FIELD = "replySubject";
    public static final String BUSINESSKEY_FIELD = "businessKey";
    
    /**
     * STRING_TYPE, INT_TYPE and BOOLEAN_TYPE hold the same text as the matching _XSDTYPE constants
     * below, so either set gives equal strings.
     */
    public static final String STRING_TYPE = "string";
    public static final String INT_TYPE = "int";
    public static final String LONG_TYPE = "long";
    public static final String FLOAT_TYPE = "float";
    public static final String DOUBLE_TYPE = "double";
    public static final String BOOLEAN_TYPE = "boolean";
    public static final String DATE_TYPE = "date";
    public static final String TIME_TYPE = "time";
    public static final String PWD_TYPE = "password";
    
    public static final String STRING_XSDTYPE = "string";
    public static final String INT_XSDTYPE = "int";
    public static final String BOOLEAN_XSDTYPE = "boolean";
    
    public static final String FILE_PARSER_ACTIVITY = "bw.fileplugin.fileparser";
    public static final String RECORD_BY_RECORD = "Record By Record";
    public static final String FILE_BASED = "File Based";
    public static final String NUMBER_OF_RECORDS = "Number of Records";
    public static final String OTHER = "Other";
    public static final String USER_DEFINED = "User-Defined";
    public static final String SYSTEM_AND_USER_DEFINED = "System and User-Defined";
    
    /**
     * The recognition method values are all lower case, unlike the capitalised RECORD_BY_RECORD
     * and FILE_BASED labels above.
     */
    public static final String FILE_PARSER_RECOGNITION_METHOD_REGEX = "regex";
    public static final String FILE_PARSER_RECOGNITION_METHOD_EXTENSION = "extension";
    public static final String FILE_PARSER_RECOGNITION_METHOD_TRIGGER = "trigger";
    
    public static final String FILE_PARSER_POST_PROCESSING_MOVE_TO = "move";
    public static final String FILE_PARSER_POST_PROCESSING_REMOVE = "remove";
    
    /**
     * The parser and serializer encoding lists hold identical values string for string. An edit to
     * one list leaves the other unchanged.
     */
    public static final String FILE_PARSER_ENCODING_ASCII = "us-ascii";
    public static final String FILE_PARSER_ENCODING_LATIN_1 = "latin_1";
    public static final String FILE_PARSER_ENCODING_UTF8 = "utf8";
    public static final String FILE_PARSER_ENCODING_IBM_943 = "ibm-943";
    public static final String FILE_PARSER_ENCODING_TIBX_943 = "tibx-943";
    public static final String FILE_PARSER_ENCODING_TIBX_EUCJP = "tibx-eucjp";
    public static final String FILE_PARSER_ENCODING_IBM_1370 = "ibm-1370";
    
    
    
    public static final String FILE_PARSER_EOL_USER_DEFINED = "user defined";
    public static final String FILE_PARSER_EOL_SYSTEM_AND_USER = "system and user";
    
    
    public static final String FILE_SERIALIZER_ACTIVITY = "bw.fileplugin.fileserializer";
    public static final String SUB_USER_DEFINED = "User Defined";
    
    public static final String FILE_SERIALIZER_WIP_CREATION_MODE_RVMESSAGE = "rvmessage";
    public static final String FILE_SERIALIZER_WIP_CREATION_MODE_JMSMESSAGE = "jmsmessage";
    public static final String FILE_SERIALIZER_WIP_CREATION_MODE_BUSINESSDOCUMENT = "businessdocument";
    public static final String FILE_SERIALIZER_WIP_CREATION_MODE_MESSAGE = "message";
    
    public static final String FILE_SERIALIZER_FILE_CLOSE_TIMEOUT = "1";
    
    public static final String FILE_SERIALIZER_ENCODING_ASCII = "us-ascii";
    public static final String FILE_SERIALIZER_ENCODING_LATIN_1 = "latin_1";
    public static final String FILE_SERIALIZER_ENCODING_UTF8 = "utf8";
    public static final String FILE_SERIALIZER_ENCODING_IBM_943 = "ibm-943";
    public static final String FILE_SERIALIZER_ENCODING_TIBX_943 = "tibx-943";
    public static final String FILE_SERIALIZER_ENCODING_TIBX_EUCJP = "tibx-eucjp";
    public static final String FILE_SERIALIZER_ENCODING_IBM_1370 = "ibm-1370";
    public static final String FILE_SERIALIZER_EOL_USER_DEFINED = "user defined";

}
