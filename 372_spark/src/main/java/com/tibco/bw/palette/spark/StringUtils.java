/*
 * Null-safe emptiness checks: null and zero-length strings count as empty, but whitespace does
 * not.
 */
package com.tibco.bw.palette.spark;

public class StringUtils {
	public static boolean isEmpty(String cs) {
        return cs == null || cs.length() == 0;
    }
	
    public static boolean isNotEmpty(String cs) {
        return !isEmpty(cs);
    }
}
