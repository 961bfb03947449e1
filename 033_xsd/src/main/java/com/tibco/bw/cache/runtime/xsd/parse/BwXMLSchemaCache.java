package com.tibco.bw.cache.runtime.xsd.parse;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parse state of one parse: a location cache per schema location read, in the order read.
 */
public class BwXMLSchemaCache {
	private final Map<String, BwLocationXMLSchemaCache> locationCaches = new LinkedHashMap<String, BwLocationXMLSchemaCache>();

	public BwLocationXMLSchemaCache getLocationCache(String location) {
		return locationCaches.get(location);
	}

	public void addLocationCache(BwLocationXMLSchemaCache cache) {
		locationCaches.put(cache.getLocation(), cache);
	}

	public Collection<BwLocationXMLSchemaCache> getLocationCaches() {
		return locationCaches.values();
	}
}
