/*
 * Holds the XSD tag names, namespace prefixes and root names shared by the schema builders.
 * SchemasDesignXSDUtil uses XSD_ELEMENT and XSD_SEQUENCE as local names in createElementNS.
 */
package com.tibco.bw.sharedresource.siebel.design.xsd.util;

public class XSDConstants {

    /**
     * These prefixes include the colon, so appending a local name gives a qualified name such as
     * tns:body_Type.
     */
    public static final String NS_TNS = "tns:";
    public static final String NS_AE = "ae:";
    
    public static final String XSD_ELEMENT = "element";
    public static final String XSD_COMPLEX = "complexType";
    public static final String XSD_ALL = "all";
    public static final String XSD_SEQUENCE = "sequence";
    public static final String XSD_STRING = "string";
    public static final String XSD_ATTR = "attribute";
    public static final String XSD_SIMPLE_TYPE = "simpleType";
    public static final String XSD_RESTRICTION = "restriction";
    
    
    public static final String ROOT = "root";
    public static final String OUTPUT_ROOT = "oRoot";
    public static final String OUTPUT_QUERY_ROOT = "oQRoot";
    public static final String OUTPUT_WORKFLOW_ROOT = "oWfRoot";
    public static final String RUNTIME_ROOT = "inputRTRoot";
        
}
