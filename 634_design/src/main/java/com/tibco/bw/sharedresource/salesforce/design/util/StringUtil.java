/*
 * String helpers for a blank check and for dropping the first segment of a slash-separated path.
 */
package com.tibco.bw.sharedresource.salesforce.design.util;

public class StringUtil {
    public static boolean isNotEmpty(String value) {
        // Whitespace-only input counts as empty, so "  " gives false.
        if (value != null && !value.trim().equals("")) {
            return true;
        }
        return false;
    }

    public static String getRelativePathFromFullPath(String fullPath) {
        if (!isNotEmpty(fullPath)) {
            return null;
        }
        // Example: "/projectName/resourceName/abx" has its second slash at index 12, giving
        // "/resourceName/abx".
        if (fullPath.startsWith("/")) {
            return fullPath.substring(fullPath.indexOf('/', 1));
        } else {
            return fullPath.substring(fullPath.indexOf('/'));
        }
    }

    /**
     * Prints the result of the example path from the leading-slash case.
     */
    public static void main(String[] args) {
        String fullPath = "/projectName/resourceName/abx";
        System.out.println(getRelativePathFromFullPath(fullPath));
    }

}
