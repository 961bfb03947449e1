/*
 * Declares an empty public class with no fields or methods.
 */
package com.tibco.bw.palette.oebs.conn;

public class OracleEBSConnectionPoolUtil {

}
