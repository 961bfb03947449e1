/*
 * String constants for building XSD schemas: namespace prefixes that carry their trailing colon,
 * XSD construct names, and field names for the updator output schema. Prefixes join straight onto
 * a local name, for example NS_SUB + XSD_STRING gives "sub:string".
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.utils;

public class XSDConstants {
	/* Name space constants */
    public static final String NS_TNS = "tns:";
    public static final String NS_AE = "ae:";
    public static final String XSD_ELEMENT = "element";
    public static final String XSD_COMPLEX = "complexType";
    public static final String XSD_ALL = "all";
    public static final String XSD_SEQUENCE = "sequence";
    public static final String XSD_CHOICE = "choice";
    public static final String XSD_STRING = "string";
    public static final String XSD_ATTR = "attribute";
    public static final String XSD_SIMPLE_TYPE = "simpleType";
    public static final String XSD_RESTRICTION = "restriction";
    
    
    /* Status Fields for Updator Output Schema */
    public static final String BQ_STATUS = "BQ_STATUS";
    public static final String BQ_ERROR_TEXT = "BQ_ERROR_TEXT";
    public static final String ROWS_AFFECTED = "ROWS_AFFECTED";
    public static final String ROWS_ATTEMPTED = "ROWS_ATTEMPTED";
    /* Generic XSD Type */
    public static final String NS_SUB = "sub:";
    
    public static final String OPCODE = "OPCODE";
    
    
}
