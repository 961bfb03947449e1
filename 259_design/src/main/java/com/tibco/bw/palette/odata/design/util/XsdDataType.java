/*
 * Lists XSD data type names as plain constants, with no fields or behaviour attached.
 */
package com.tibco.bw.palette.odata.design.util;

public enum XsdDataType {
    ANYSIMPLETYPE, 
    ANYURI, 
    BASE64BINARY, 
    BOOLEAN, 
    BYTE, 
    DATE, 
    DATETIME, 
    DECIMAL, 
    DOUBLE, 
    DURATION, 
    FLOAT, 
    GUIDTYPE, 
    INT, 
    INTEGER, 
    LONG, 
    SHORT, 
    STRING, 
    TIME, 
    ANYTYPE;
}
