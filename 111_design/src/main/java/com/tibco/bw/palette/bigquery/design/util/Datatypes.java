/*
 * Maps a BigQuery column type name to the local name of an XML Schema built-in type, so that
 * BigQuery columns can be described in a generated schema.
 */
package com.tibco.bw.palette.bigquery.design.util;

/**
 * Provides a mapping between the BigQuery data types and the
 * equivalent schema data types.
 */
public class Datatypes
{

    /**
     * BigQuery type names that are matched exactly and case-sensitively by the switch below.
     */
    private final static String INTEGER = "INTEGER";
    private final static String INT64 = "INT64";
    private final static String NUMERIC = "NUMERIC";
    private final static String FLOAT64 = "FLOAT64";
    private final static String BOOL = "BOOL";
    private final static String STRING = "STRING";
    private final static String BYTES = "BYTES";
    private final static String DATE = "DATE";
    private final static String DATETIME = "DATETIME";
    private final static String TIME = "TIME";
    private final static String TIMESTAMP = "TIMESTAMP";
    
    /**
     * Local names of XSD built-in types, with no prefix or namespace attached.
     */
    private final static String XSD_STRING="string";
    private final static String XSD_INT="int";
    private final static String XSD_DOUBLE="double";
    private final static String XSD_BOOLEAN="boolean";
    private final static String XSD_DATE="date";
    private final static String XSD_TIME="time";
    private final static String XSD_TIMESTAMP="dateTime";
    private final static String XSD_BASE64BINARY="base64Binary";
    

    /**
     * Get the schema as a type definition as a string.
     * 
     * @param datatype the type of column as represented in BigQuery
     * @return the schema as a type definition as a string
     */
    public static String getXSDTypeDefinitionASString(String datatype)
    {
        String xsdType = null;
        // A switch on a String throws NullPointerException for a null datatype, so callers must
        // pass a non-null name.
        switch (datatype)
        {
            case INTEGER:
            case INT64:
                xsdType = XSD_INT;
                break;
            case FLOAT64:
                xsdType = XSD_DOUBLE;
                break;
            // NUMERIC shares the double mapping with FLOAT64, so decimal values are exposed to the
            // schema as double.
            case NUMERIC:
                xsdType = XSD_DOUBLE;
                break;
            case BOOL:
                xsdType = XSD_BOOLEAN;
                break;
            case STRING:
                xsdType = XSD_STRING;
                break;
            case BYTES:
                xsdType = XSD_BASE64BINARY;
                break;
            case DATE:
                xsdType = XSD_DATE;
                break;
            // DATETIME and TIMESTAMP both map to dateTime.
            case DATETIME:
                xsdType = XSD_TIMESTAMP;
                break;
            case TIME:
                xsdType = XSD_TIME;
                break;
            case TIMESTAMP:
                xsdType = XSD_TIMESTAMP;
                break;
            // Any unlisted or differently cased name falls back to string; for example "GEOGRAPHY"
            // or "int64" both return "string".
            default:
                xsdType = XSD_STRING;
                break;
        }

        return xsdType;
    }

}
