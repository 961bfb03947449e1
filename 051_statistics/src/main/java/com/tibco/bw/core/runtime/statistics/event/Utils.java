package com.tibco.bw.core.runtime.statistics.event;

public class Utils {

    // Returns the part after the last '/', or null for a null or empty name
    public static String getComponentName(String runtimeModuleName) {
        if (null == runtimeModuleName || runtimeModuleName.isEmpty()) {
            return null;
        }
        // Without '/', index is -1 and the whole name is returned; "a/b" gives "b".
        int index = runtimeModuleName.lastIndexOf("/");
        return runtimeModuleName.substring(index + 1);
    }

}
