/*
 * Integer codes from 1 to 14 for kinds of value, plus recurse_depth set to 4. Fields of an
 * interface are implicitly public, static and final, and any implementing class sees them
 * unqualified.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

public abstract interface ODataUIConstants
{
    public static final int GUID = 1;
    public static final int BOOLEAN = 2;
    public static final int STRING = 3;
    public static final int INTEGER = 4;
    public static final int LONG = 5;
    public static final int FLOAT = 6;
    public static final int DATETIMEOFFSET = 7;
    public static final int DATETIME = 8;
    public static final int DATE = 9;
    public static final int TIME = 10;
    public static final int TIMEOFDAY = 11;
    public static final int ENUM = 12;
    public static final int BINARY = 13;
    public static final int COMPLEX = 14;
    public static final int recurse_depth = 4;

}
