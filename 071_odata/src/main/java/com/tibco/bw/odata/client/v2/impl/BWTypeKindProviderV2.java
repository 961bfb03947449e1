/*
 * Supplies one shared BWEdmTypeKind object for each of seven V2 kind names and looks them up by
 * name. The constants are created during static initialization before INSTANCE. INSTANCE's private
 * constructor fills a map from each name to its kind object.
 */
package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdmTypeKind;

import java.util.HashMap;
import java.util.Map;

public class BWTypeKindProviderV2 {

	public static final String ASSOCIATION = "ASSOCIATION";
	
	public static final String COMPLEX = "COMPLEX";
	
	public static final String ENTITY = "ENTITY";
	
	public static final String NAVIGATION = "NAVIGATION";
	
	public static final String SIMPLE = "SIMPLE";
	
	public static final String SYSTEM = "SYSTEM";
	
	public static final String UNDEFINED = "UNDEFINED";
	
	
	public static final BWEdmTypeKind TYPE_KIND_ASSOCIATION = new BWTypeKindV2(ASSOCIATION);
	
	public static final BWEdmTypeKind TYPE_KIND_COMPLEX = new BWTypeKindV2(COMPLEX);
	
	public static final BWEdmTypeKind TYPE_KIND_ENTITY = new BWTypeKindV2(ENTITY);
	
	public static final BWEdmTypeKind TYPE_KIND_NAVIGATION = new BWTypeKindV2(NAVIGATION);
	
	public static final BWEdmTypeKind TYPE_KIND_SIMPLE = new BWTypeKindV2(SIMPLE);
	
	public static final BWEdmTypeKind TYPE_KIND_SYSTEM = new BWTypeKindV2(SYSTEM);
	
	public static final BWEdmTypeKind TYPE_KIND_UNDEFINED = new BWTypeKindV2(UNDEFINED);
	
	// Created after the kind constants so the map is filled with initialized values
	public static final BWTypeKindProviderV2 INSTANCE = new BWTypeKindProviderV2();
	
	
	/**
	 * Keys are the seven upper-case name constants. The map is filled once in the constructor and
	 * not changed afterwards.
	 */
	private Map<String, BWEdmTypeKind> kindsMap;

	private BWTypeKindProviderV2() {
		kindsMap = new HashMap<>();
		kindsMap.put(ASSOCIATION, TYPE_KIND_ASSOCIATION);
		kindsMap.put(COMPLEX, TYPE_KIND_COMPLEX);
		kindsMap.put(ENTITY, TYPE_KIND_ENTITY);
		kindsMap.put(NAVIGATION, TYPE_KIND_NAVIGATION);
		kindsMap.put(SIMPLE, TYPE_KIND_SIMPLE);
		kindsMap.put(SYSTEM, TYPE_KIND_SYSTEM);
		kindsMap.put(UNDEFINED, TYPE_KIND_UNDEFINED);
	}
	
	public BWEdmTypeKind valueOf(String name) {
		// Uses a linear case-insensitive scan instead of a direct get, so "entity" or "Entity"
		// both return TYPE_KIND_ENTITY. A name matching no key, or null, falls through to return
		// null.
		for (String key : kindsMap.keySet()) {
			if (key.equalsIgnoreCase(name)) {
				return kindsMap.get(key);
			}
		}
		return null;
	}
}
