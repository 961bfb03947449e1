/*
 * Null-safe emptiness checks, and a helper that drops the first path segment.
 */
package com.tibco.bw.palette.marketorest.design.util;

public class StringUtil {

	/**
	 * "/Proj/a/b.xsd" gives "/a/b.xsd" and "Proj/a" gives "/a"; null or empty input gives null.
	 */
	public static String getRelativePathFromFullPath(String fullPath) {
		if(!isNotEmpty(fullPath)){
			return null;
		}
		if(fullPath.startsWith("/"))
			return fullPath.substring(fullPath.indexOf('/',1));
		else return fullPath.substring(fullPath.indexOf('/'));
		
	}
	public static boolean isNotEmpty(CharSequence cs) {
		return !isEmpty(cs);
    }
	public static boolean isEmpty(CharSequence cs) {
		return cs == null || cs.length() == 0;
    }
}
