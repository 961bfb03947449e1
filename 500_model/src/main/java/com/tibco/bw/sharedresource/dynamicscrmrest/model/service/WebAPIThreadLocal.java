/*
 * Keeps a separate key/value map for each thread: set creates the current thread's map on first
 * use, get returns null when the thread has no map or key, and unset drops the whole map.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Class Description
 * This class contains the user thread local.
 */
public class WebAPIThreadLocal {
	public static final ThreadLocal<Map<String, Object>> userThreadLocal = new ThreadLocal<Map<String, Object>>();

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
		Map<String, Object> map = userThreadLocal.get();
		if (map != null) {
			return map.get(key);
		}
		return null;
	}
}
