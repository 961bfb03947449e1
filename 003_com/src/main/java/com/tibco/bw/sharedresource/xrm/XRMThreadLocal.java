/*
 * Keeps a map of named values per thread: set creates the current thread's map on first use, get
 * returns null when either the map or the key is missing, and unset drops the whole map at once.
 */
package com.tibco.bw.sharedresource.xrm;

import java.util.HashMap;
import java.util.Map;

public class XRMThreadLocal {

    public final static ThreadLocal<Map<String,Object>> userThreadLocal = new ThreadLocal<Map<String,Object>>() ;
    
    public static void set(String key, Object value) {
        Map<String, Object> map = userThreadLocal.get();
        if (map == null) {
            map = new HashMap<String, Object>();
            userThreadLocal.set(map);
        }

        map.put(key, value);
    }
    
    public static void unset() {
        userThreadLocal.remove();
    }
    
    
    public static Object get(String key) {
        Map<String,Object> map = userThreadLocal.get();
        if(map != null) {
            return map.get(key);
        }
        return null;
    }
}
