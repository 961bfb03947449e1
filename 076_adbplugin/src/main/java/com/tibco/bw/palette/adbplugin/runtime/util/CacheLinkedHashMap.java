package com.tibco.bw.palette.adbplugin.runtime.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of statements and database objects for one request, holding at most the given number
 * of entries; past that the least recently used entry is dropped.
 */
public class CacheLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
	private static final long serialVersionUID = 1L;
	private final int maxEntries;

	public CacheLinkedHashMap(int maxEntries) {
		super(16, 0.75f, true);
		this.maxEntries = maxEntries;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		return size() > maxEntries;
	}
}
