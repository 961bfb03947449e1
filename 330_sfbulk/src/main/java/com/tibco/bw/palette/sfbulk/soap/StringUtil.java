/*
 * Small string helpers: a blank check, and removal of the first segment of a slash-separated path.
 */
package com.tibco.bw.palette.sfbulk.soap;

public class StringUtil {
	public static boolean isNotEmpty(String str) {
		if (str != null && !str.trim().equals(""))
			return true;
		else
			return false;

	}
	
	/**
	 * Strips the first path segment, e.g. "/projectName/resourceName" gives "/resourceName".
	 */
    public static String getRelativePathFromFullPath(String fullPath) {
        // Null or whitespace-only input gives null. Without a leading slash, "proj/res" gives
        // "/res". A path with no further slash, such as "/proj", makes indexOf return -1 and
        // substring throw.
        if(!isNotEmpty(fullPath)) return null;
        if (fullPath.startsWith("/")) {
            return fullPath.substring(fullPath.indexOf('/',1));
        }else{
        	return fullPath.substring(fullPath.indexOf('/'));
        }
    }

	
	/**
	 * test for 'getRelativePathFromFullPath'
	 * @param args
	 */
	public static void main(String[] args){
		String fullPath = "/projectName/resourceName/abx";
		System.out.println(StringUtil.getRelativePathFromFullPath(fullPath));
	}

}
