/*
 * Translates type codes between four vocabularies: JCo metadata type constants, one-letter ABAP
 * type codes, XML Schema simple type names and Java type names. The jco2* methods read the type of
 * one field of a JCoMetaData at a given index and switch on it. abap2jco switches on an ABAP code
 * string, while abap2xsd and abap2java test it with a chain of equals calls. Each method is a
 * static lookup with no shared state, so calls can come in any order. Input that matches no case
 * gets a fallback instead of an exception: "unknown" for the Java and XSD results, and the
 * character type for the ABAP and JCo results.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.activities;

import com.sap.conn.jco.JCoMetaData;

/**
 * Holds only constants and static methods, so nothing here keeps state between calls.
 */
public class TypeMapper
{

    /**
     * One-letter ABAP type codes. Matching in abap2jco, abap2xsd and abap2java is case-sensitive,
     * so "b" (INT1) and "s" (INT2) must be lowercase and "I" (INT4) uppercase. A code such as "i"
     * falls through to the fallback.
     */
    public static final String ABAP_DATA_TYPE_CHAR    = "C";
    public static final String ABAP_DATA_TYPE_DATE    = "D";
    public static final String ABAP_DATA_TYPE_TIME    = "T";
    public static final String ABAP_DATA_TYPE_PACKED  = "P";
    public static final String ABAP_DATA_TYPE_FLOATING_POINT = "F";
    public static final String ABAP_DATA_TYPE_NUMERIC_CHAR = "N";
    public static final String ABAP_DATA_TYPE_INT1 = "b";
    public static final String ABAP_DATA_TYPE_INT2 = "s";
    public static final String ABAP_DATA_TYPE_INT4 = "I";
    public static final String ABAP_DATA_TYPE_XSTRING = "y";
    public static final String ABAP_DATA_TYPE_X = "X";
    public static final String ABAP_DATA_TYPE_STRING = "g";
    public static final String ABAP_DATA_TYPE_TABLE_TYPE = "h";
    public static final String ABAP_DATA_TYPE_STRUCTURE = "u";
    public static final String ABAP_DATA_TYPE_DEEP = "v";
    public static final String ABAP_DATA_TYPE_DECF16 = "a";
    public static final String ABAP_DATA_TYPE_DECF34 = "e";

    /**
     * Type names of the adapter vocabulary. Some share their text with the XML Schema names below,
     * for example "string", "time" and "decimal".
     */
    public static final String ADAPTER_DATA_TYPE_STRING = "string";
    public static final String ADAPTER_DATA_TYPE_DATE = "DateTime";
    public static final String ADAPTER_DATA_TYPE_TIME = "time";
    public static final String ADAPTER_DATA_TYPE_DECIMAL = "decimal";
    public static final String ADAPTER_DATA_TYPE_DOUBLE = "r8";
    public static final String ADAPTER_DATA_TYPE_UNSIGNEDBYTE = "ui1";
    public static final String ADAPTER_DATA_TYPE_UNSIGNEDSHORT = "ui2";
    public static final String ADAPTER_DATA_TYPE_UNSIGNEDINT = "ui4";
    public static final String ADAPTER_DATA_TYPE_UNSIGNEDLONG = "ui8";
    public static final String ADAPTER_DATA_TYPE_SHORT = "i2";  
    public static final String ADAPTER_DATA_TYPE_INT = "i4";
    public static final String ADAPTER_DATA_TYPE_BASED64BINARY = "binary";
    public static final String ADAPTER_DATA_TYPE_BYTE = "i1";
    public static final String ADAPTER_DATA_TYPE_LONG = "i8";
    public static final String ADAPTER_DATA_TYPE_FLOAT = "r4";

    /**
     * Bare XML Schema local names with no prefix. jco2xsd and abap2xsd return exactly these
     * strings, so any namespace prefix is not part of their result.
     */
    public static final String XML_SCHEMA_TYPE_STRING = "string";
    public static final String XML_SCHEMA_TYPE_DATE = "date";
    public static final String XML_SCHEMA_TYPE_TIME = "time";
    public static final String XML_SCHEMA_TYPE_DECIMAL = "decimal";
    public static final String XML_SCHEMA_TYPE_DOUBLE = "double";
    public static final String XML_SCHEMA_TYPE_UNSIGNEDBYTE = "unsignedByte";
    public static final String XML_SCHEMA_TYPE_SHORT = "short";
    public static final String XML_SCHEMA_TYPE_INT = "int";
    public static final String XML_SCHEMA_TYPE_BASED64BINARY = "base64Binary";

    /**
     * Java type names as text: fully qualified class names for reference types, keyword names for
     * primitives, and "byte[]" for binary data.
     */
    public static final String JAVA_DATA_TYPE_STRING = "java.lang.String";
    public static final String JAVA_DATA_TYPE_DATATIME = "javax.xml.datatype.XMLGregorianCalendar";
    public static final String JAVA_DATA_TYPE_BIGDECIMAL = "java.math.BigDecimal";
    public static final String JAVA_DATA_TYPE_DOUBLE = "double";
    public static final String JAVA_DATA_TYPE_SHORT = "short";
    public static final String JAVA_DATA_TYPE_INT = "int";
    public static final String JAVA_DATA_TYPE_BYTE = "byte[]";

    /**
     * Maps the JCo type of the field at index to a Java type name. CHAR, STRING and NUM all give
     * String, and DATE and TIME both give XMLGregorianCalendar. BCD and both decimal-float types
     * give BigDecimal, BYTE and XSTRING give byte[], and INT1 widens to short like INT2.
     * STRUCTURE, TABLE and any other type give "unknown", unlike jco2abap, which maps structures
     * and tables.
     */
    public static String jco2java (JCoMetaData metaData, int index)
    {
        // The empty initial value never reaches the caller, because every branch, default
        // included, assigns a result.
        String javaType = "";
        switch(metaData.getType(index))
        {
        case JCoMetaData.TYPE_CHAR:
            javaType=JAVA_DATA_TYPE_STRING;
            break;
        case JCoMetaData.TYPE_STRING:
            javaType=JAVA_DATA_TYPE_STRING;
            break;
        case JCoMetaData.TYPE_BCD:
            javaType=JAVA_DATA_TYPE_BIGDECIMAL;
            break;
        case JCoMetaData.TYPE_DATE:
            javaType=JAVA_DATA_TYPE_DATATIME;
            break;
        case JCoMetaData.TYPE_TIME:
            javaType=JAVA_DATA_TYPE_DATATIME;
            break;
        case JCoMetaData.TYPE_BYTE:
            javaType=JAVA_DATA_TYPE_BYTE;
            break;
        case JCoMetaData.TYPE_XSTRING:
            javaType=JAVA_DATA_TYPE_BYTE;
            break;
        case JCoMetaData.TYPE_NUM:
            javaType=JAVA_DATA_TYPE_STRING;
            break;
        case JCoMetaData.TYPE_INT1:
            javaType=JAVA_DATA_TYPE_SHORT;
            break;
        case JCoMetaData.TYPE_INT2:
            javaType=JAVA_DATA_TYPE_SHORT;
            break;
        case JCoMetaData.TYPE_INT:
            javaType=JAVA_DATA_TYPE_INT;
            break;
        case JCoMetaData.TYPE_FLOAT:
            javaType=JAVA_DATA_TYPE_DOUBLE;
            break;
        case JCoMetaData.TYPE_DECF16:
            javaType=JAVA_DATA_TYPE_BIGDECIMAL;
            break;
        case JCoMetaData.TYPE_DECF34:
            javaType=JAVA_DATA_TYPE_BIGDECIMAL;
            break;
        default:
            javaType="unknown";
        }
        return javaType;
    }

    /**
     * Maps the JCo type of the field at index to its ABAP code, one code per handled JCo type,
     * including structure "u" and table "h". For every handled type the result is the inverse of
     * abap2jco: TYPE_XSTRING gives "y", and abap2jco("y") gives TYPE_XSTRING back.
     */
    public static String jco2abap (JCoMetaData metaData, int index)
    {
        String abapType = "";
        switch(metaData.getType(index))
        {
        case JCoMetaData.TYPE_CHAR:
            abapType=ABAP_DATA_TYPE_CHAR;
            break;
        case JCoMetaData.TYPE_STRING:
            abapType=ABAP_DATA_TYPE_STRING;
            break;
        case JCoMetaData.TYPE_BCD:
            abapType=ABAP_DATA_TYPE_PACKED;
            break;
        case JCoMetaData.TYPE_DATE:
            abapType=ABAP_DATA_TYPE_DATE;
            break;
        case JCoMetaData.TYPE_TIME:
            abapType=ABAP_DATA_TYPE_TIME;
            break;
        case JCoMetaData.TYPE_BYTE:
            abapType=ABAP_DATA_TYPE_X;
            break;
        case JCoMetaData.TYPE_XSTRING:
            abapType=ABAP_DATA_TYPE_XSTRING;
            break;
        case JCoMetaData.TYPE_NUM:
            abapType=ABAP_DATA_TYPE_NUMERIC_CHAR;
            break;
        case JCoMetaData.TYPE_INT1:
            abapType=ABAP_DATA_TYPE_INT1;
            break;
        case JCoMetaData.TYPE_INT2:
            abapType=ABAP_DATA_TYPE_INT2;
            break;
        case JCoMetaData.TYPE_INT:
            abapType=ABAP_DATA_TYPE_INT4;
            break;
        case JCoMetaData.TYPE_FLOAT:
            abapType=ABAP_DATA_TYPE_FLOATING_POINT;
            break;
        case JCoMetaData.TYPE_STRUCTURE:
            abapType=ABAP_DATA_TYPE_STRUCTURE;
            break;
        case JCoMetaData.TYPE_TABLE:
            abapType=ABAP_DATA_TYPE_TABLE_TYPE;
            break;
        case JCoMetaData.TYPE_DECF16:
            abapType=ABAP_DATA_TYPE_DECF16;
            break;
        case JCoMetaData.TYPE_DECF34:
            abapType=ABAP_DATA_TYPE_DECF34;
            break;
        // Any other JCo type is reported as character data instead of "unknown", so passing the
        // result to abap2jco yields TYPE_CHAR.
        default:
            abapType=ABAP_DATA_TYPE_CHAR;
        }
        return abapType;
    }

    /**
     * Inverse of jco2abap for the sixteen codes it produces. The String switch compares with
     * equals, so a null code throws NullPointerException. Any code outside the list, including the
     * deep type "v", returns TYPE_CHAR.
     */
    public static int abap2jco (String abapType)
    {
        int jcoType = 0;
        switch(abapType){
        case ABAP_DATA_TYPE_CHAR:
            jcoType=JCoMetaData.TYPE_CHAR;
            break;
        case ABAP_DATA_TYPE_STRING:
            jcoType=JCoMetaData.TYPE_STRING;
            break;
        case ABAP_DATA_TYPE_PACKED:
            jcoType=JCoMetaData.TYPE_BCD;
            break;
        case ABAP_DATA_TYPE_DATE:
            jcoType=JCoMetaData.TYPE_DATE;
            break;
        case ABAP_DATA_TYPE_TIME:
            jcoType=JCoMetaData.TYPE_TIME;
            break;
        case ABAP_DATA_TYPE_X:
            jcoType=JCoMetaData.TYPE_BYTE;
            break;
        case ABAP_DATA_TYPE_XSTRING:
            jcoType=JCoMetaData.TYPE_XSTRING;
            break;
        case ABAP_DATA_TYPE_NUMERIC_CHAR:
            jcoType=JCoMetaData.TYPE_NUM;
            break;
        case ABAP_DATA_TYPE_INT1:
            jcoType=JCoMetaData.TYPE_INT1;
            break;
        case ABAP_DATA_TYPE_INT2:
            jcoType=JCoMetaData.TYPE_INT2;
            break;
        case ABAP_DATA_TYPE_INT4:
            jcoType=JCoMetaData.TYPE_INT;
            break;
        case ABAP_DATA_TYPE_FLOATING_POINT:
            jcoType=JCoMetaData.TYPE_FLOAT;
            break;
        case ABAP_DATA_TYPE_STRUCTURE:
            jcoType=JCoMetaData.TYPE_STRUCTURE;
            break;
        case ABAP_DATA_TYPE_TABLE_TYPE:
            jcoType=JCoMetaData.TYPE_TABLE;
            break;
        case ABAP_DATA_TYPE_DECF16:
            jcoType=JCoMetaData.TYPE_DECF16;
            break;
        case ABAP_DATA_TYPE_DECF34:
            jcoType=JCoMetaData.TYPE_DECF34;
            break;
        default:
            jcoType=JCoMetaData.TYPE_CHAR;
        }
        return jcoType;
    }

    /**
     * Maps the JCo type of the field at index to an XML Schema type name. CHAR, STRING and NUM
     * give string, packed and both decimal-float types give decimal, and both binary types give
     * base64Binary. INT1 gives unsignedByte here, while jco2java gives short for it. Structures,
     * tables and any other type give "unknown".
     */
    public static String jco2xsd (JCoMetaData metaData, int index)
    {
        String xsdType = "";
        switch(metaData.getType(index))
        {
        case JCoMetaData.TYPE_CHAR:
            xsdType=XML_SCHEMA_TYPE_STRING;
            break;
        case JCoMetaData.TYPE_STRING:
            xsdType=XML_SCHEMA_TYPE_STRING;
            break;
        case JCoMetaData.TYPE_BCD:
            xsdType=XML_SCHEMA_TYPE_DECIMAL;
            break;
        case JCoMetaData.TYPE_DATE:
            xsdType=XML_SCHEMA_TYPE_DATE;
            break;
        case JCoMetaData.TYPE_TIME:
            xsdType=XML_SCHEMA_TYPE_TIME;
            break;
        case JCoMetaData.TYPE_BYTE:
            xsdType=XML_SCHEMA_TYPE_BASED64BINARY;
            break;
        case JCoMetaData.TYPE_XSTRING:
            xsdType=XML_SCHEMA_TYPE_BASED64BINARY;
            break;
        case JCoMetaData.TYPE_NUM:
            xsdType=XML_SCHEMA_TYPE_STRING;
            break;
        case JCoMetaData.TYPE_INT1:
            xsdType=XML_SCHEMA_TYPE_UNSIGNEDBYTE;
            break;
        case JCoMetaData.TYPE_INT2:
            xsdType=XML_SCHEMA_TYPE_SHORT;
            break;
        case JCoMetaData.TYPE_INT:
            xsdType=XML_SCHEMA_TYPE_INT;
            break;
        case JCoMetaData.TYPE_FLOAT:
            xsdType=XML_SCHEMA_TYPE_DOUBLE;
            break;
        case JCoMetaData.TYPE_DECF16:
            xsdType=XML_SCHEMA_TYPE_DECIMAL;
            break;
        case JCoMetaData.TYPE_DECF34:
            xsdType=XML_SCHEMA_TYPE_DECIMAL;
            break;
        default:
            xsdType="unknown";	
        }
        return xsdType;
    }

    /**
     * Gives the same mapping as jco2xsd, keyed by ABAP code instead of JCo type and tested in
     * order with equals, so a null code throws NullPointerException. Structure "u", table "h" and
     * deep "v" are not listed and give "unknown". For example, "N" matches the numeric-character
     * branch and yields string, not a numeric type.
     */
    public static String abap2xsd (String abapType)
    {
        String xsdType = "";
        if(abapType.equals(ABAP_DATA_TYPE_CHAR)){
            xsdType=XML_SCHEMA_TYPE_STRING;
        }else if(abapType.equals(ABAP_DATA_TYPE_DATE)){
            xsdType=XML_SCHEMA_TYPE_DATE;
        }else if(abapType.equals(ABAP_DATA_TYPE_TIME)){
            xsdType=XML_SCHEMA_TYPE_TIME;
        }else if(abapType.equals(ABAP_DATA_TYPE_PACKED)){
            xsdType=XML_SCHEMA_TYPE_DECIMAL;
        }else if(abapType.equals(ABAP_DATA_TYPE_FLOATING_POINT)){
            xsdType=XML_SCHEMA_TYPE_DOUBLE;
        }else if(abapType.equals(ABAP_DATA_TYPE_NUMERIC_CHAR)){
            xsdType=XML_SCHEMA_TYPE_STRING;
        }else if(abapType.equals(ABAP_DATA_TYPE_INT1)){
            xsdType=XML_SCHEMA_TYPE_UNSIGNEDBYTE;
        }else if(abapType.equals(ABAP_DATA_TYPE_INT2)){
            xsdType=XML_SCHEMA_TYPE_SHORT;
        }else if(abapType.equals(ABAP_DATA_TYPE_INT4)){
            xsdType=XML_SCHEMA_TYPE_INT;
        }else if(abapType.equals(ABAP_DATA_TYPE_XSTRING)){
            xsdType=XML_SCHEMA_TYPE_BASED64BINARY;
        }else if(abapType.equals(ABAP_DATA_TYPE_X)){
            xsdType=XML_SCHEMA_TYPE_BASED64BINARY;
        }else if(abapType.equals(ABAP_DATA_TYPE_STRING)){
            xsdType=XML_SCHEMA_TYPE_STRING;
        }else if(abapType.equals(ABAP_DATA_TYPE_DECF16)){
            xsdType=XML_SCHEMA_TYPE_DECIMAL;
        }else if(abapType.equals(ABAP_DATA_TYPE_DECF34)){
            xsdType=XML_SCHEMA_TYPE_DECIMAL;
        }else{
            xsdType="unknown";
        }
        return xsdType;
    }

    /**
     * Mirrors jco2java, keyed by ABAP code: "D" and "T" both give XMLGregorianCalendar, "b" and
     * "s" both give short, and "X" and "y" give byte[]. The result is held in a variable named
     * xsdType, but it is always a Java type name or "unknown". A null code throws
     * NullPointerException at the first equals.
     */
    public static String abap2java (String abapType)
    {
        String xsdType = "";
        if(abapType.equals(ABAP_DATA_TYPE_CHAR)){
            xsdType=JAVA_DATA_TYPE_STRING;
        }else if(abapType.equals(ABAP_DATA_TYPE_DATE)){
            xsdType=JAVA_DATA_TYPE_DATATIME;
        }else if(abapType.equals(ABAP_DATA_TYPE_TIME)){
            xsdType=JAVA_DATA_TYPE_DATATIME;
        }else if(abapType.equals(ABAP_DATA_TYPE_PACKED)){
            xsdType=JAVA_DATA_TYPE_BIGDECIMAL;
        }else if(abapType.equals(ABAP_DATA_TYPE_FLOATING_POINT)){
            xsdType=JAVA_DATA_TYPE_DOUBLE;
        }else if(abapType.equals(ABAP_DATA_TYPE_NUMERIC_CHAR)){
            xsdType=JAVA_DATA_TYPE_STRING;
        }else if(abapType.equals(ABAP_DATA_TYPE_INT1)){
            xsdType=JAVA_DATA_TYPE_SHORT;
        }else if(abapType.equals(ABAP_DATA_TYPE_INT2)){
            xsdType=JAVA_DATA_TYPE_SHORT;
        }else if(abapType.equals(ABAP_DATA_TYPE_INT4)){
            xsdType=JAVA_DATA_TYPE_INT;
        }else if(abapType.equals(ABAP_DATA_TYPE_XSTRING)){
            xsdType=JAVA_DATA_TYPE_BYTE;
        }else if(abapType.equals(ABAP_DATA_TYPE_X)){
            xsdType=JAVA_DATA_TYPE_BYTE;
        }else if(abapType.equals(ABAP_DATA_TYPE_STRING)){
            xsdType=JAVA_DATA_TYPE_STRING;
        }else if(abapType.equals(ABAP_DATA_TYPE_DECF16)){
            xsdType=JAVA_DATA_TYPE_BIGDECIMAL;
        }else if(abapType.equals(ABAP_DATA_TYPE_DECF34)){
            xsdType=JAVA_DATA_TYPE_BIGDECIMAL;
        }else{
            xsdType="unknown";
        }
        return xsdType;
    }
}
