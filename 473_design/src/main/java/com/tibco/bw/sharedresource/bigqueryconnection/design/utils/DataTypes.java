/*
 * Holds BigQuery column type names and XML Schema type names as plain strings for comparing and
 * mapping types. Some BigQuery types appear under two spellings as separate constants (INTEGER and
 * INT64, BOOL and BOOLEAN), so matching code that must accept either spelling has to check both.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.utils;

public interface DataTypes {

    /** BigQuery Data Types */
    public static final String INTEGER                = "INTEGER";
    /**
     * INT64 pairs with INTEGER, and BOOL with BOOLEAN, as alternate names that BigQuery reports
     * for the same type.
     */
    public static final String INT64                  = "INT64";
    public static final String NUMERIC                = "NUMERIC";
    public static final String FLOAT64                = "FLOAT64";
    public static final String BOOL                   = "BOOL";
    public static final String BOOLEAN                = "BOOLEAN";
    public static final String STRING                 = "STRING";
    public static final String BYTES                  = "BYTES";
    public static final String DATE                   = "DATE";
    public static final String DATETIME               = "DATETIME";
    public static final String TIME                   = "TIME";
    public static final String TIMESTAMP              = "TIMESTAMP";
    public static final String RECORD                 = "RECORD";
    public static final String GEOGRAPHY              = "GEOGRAPHY";



    /** BigQuery Data Types for XML Schema */
    public static final String XSD_BYTE               = "byte";
    /**
     * XML Schema local names without a prefix; several share their values with the XSD constants
     * in BigQueryConnectionConstants.
     */
    public static final String XSD_SHORT              = "short";
    public static final String XSD_INT                = "int";
    public static final String XSD_LONG               = "long";
    public static final String XSD_FLOAT              = "float";
    public static final String XSD_DOUBLE             = "double";
    public static final String XSD_STRING             = "string";
    public static final String XSD_BOOLEAN            = "boolean";
    public static final String XSD_DATETIME           = "string";





    public static final String XSD_BASE64BINARY       = "base64Binary";
    /**
     * anyType is the XML Schema type that accepts any content.
     */
    public static final String XSD_ANYTYPE			  = "anyType";

}
