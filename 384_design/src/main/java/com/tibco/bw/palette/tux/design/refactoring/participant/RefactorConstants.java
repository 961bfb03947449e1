/*
 * Shared string constants for the refactoring participants: quote, slash and bracket tokens for
 * parsing property expressions, the schema element name that validation skips, and file-name parts
 * and a timestamp pattern.
 */
package com.tibco.bw.palette.tux.design.refactoring.participant;

public interface RefactorConstants {

    String HEADING = "Upgrade Oracle Tuxedo Plugin Configuration to Current Version";

    String SERVICE_NAME = "ServiceName";

    String MODULE_PROPERTY_START = "bw:getModuleProperty";

    String DOLLAR = "$";

    String SINGLE_QUOTE = "\'";

    String SINGLE_FORWARD_SLASH = "/";

    String OPENING_SQAURE_BRACKET = "[";

    String CLOSING_SQAURE_BRACKET = "]";

    String BSLASH_DBL_QUOTE = "\"";

    /**
     * The same single quote as SINGLE_QUOTE; the backslash in the literal is only a Java escape.
     */
    String BSLASH_SINGLE_QUOTE = "\'";

    String SERVICE_NAME_FILE = "UpdateServiceName";

    String UNDERSCORE = "_";

    String TXT_EXTENTION = ".txt";

    String DATE_TIME_FORMAT = "yyyy-MM-dd_HH-mm-ss-SSS";
    
    String EMPTY_STRING = "";
    
    String COLON = ":";

    String MISMATCH_DATATYPE_VALIDATION = "com.tibco.bw.palette.tux.mismatchDataTypeValidation";

}
