/*
 * Stores named resources in two independent two-level maps, a main vault and a process-scoped
 * vault, each keyed first by resource type and then by name. The add methods create a type's inner
 * map on first use, and the get methods return null when the type or the name is absent. Clearing
 * one vault leaves the other untouched; reset clears both.
 */
package com.tibco.bw.palette.migrationsupport.utils;

import java.util.concurrent.ConcurrentHashMap;

public class MigrationPaletteContext implements IMigrationPaletteContext {

	private ConcurrentHashMap<MigrationPaletteResourceType, ConcurrentHashMap<String, Object>> mainVault = new ConcurrentHashMap<MigrationPaletteResourceType, ConcurrentHashMap<String, Object>>();

	private ConcurrentHashMap<MigrationPaletteResourceType, ConcurrentHashMap<String, Object>> processVault = new ConcurrentHashMap<MigrationPaletteResourceType, ConcurrentHashMap<String, Object>>();

	@Override
	public <T> T getResourceFromVault(MigrationPaletteResourceType type,
			String resourceName, Class<T> returnType) {
		ConcurrentHashMap<String, Object> typeMap = mainVault.get(type);
		if (typeMap != null) {
			// The cast is unchecked and returnType is never consulted, so a value of another class
			// surfaces as a ClassCastException only where the caller uses it as T.
			return (T) typeMap.get(resourceName);
		}
		return null;
	}

	@Override
	public void addResourceToVault(MigrationPaletteResourceType type,
			String resourceName, Object value) {
		ConcurrentHashMap<String, Object> resourceMap = new ConcurrentHashMap<String, Object>();
		// putIfAbsent makes concurrent first adds for one type share a single inner map, so
		// neither thread's entry is lost to a replaced map.
		ConcurrentHashMap<String, Object> temp = mainVault.putIfAbsent(type,
				resourceMap);
		if (temp != null) {
			resourceMap = temp;
		}
		// ConcurrentHashMap rejects null keys and values with NullPointerException; a repeated
		// name overwrites the earlier value.
		resourceMap.put(resourceName, value);
	}

	@Override
	public <T> T getResourceFromProcessVault(MigrationPaletteResourceType type,
			String resourceName, Class<T> returnType) {
		ConcurrentHashMap<String, Object> typeMap = processVault.get(type);
		if (typeMap != null) {
			return (T) typeMap.get(resourceName);
		}
		return null;
	}

	@Override
	public void addResourceToProcessVault(MigrationPaletteResourceType type,
			String resourceName, Object value) {
		ConcurrentHashMap<String, Object> resourceMap = new ConcurrentHashMap<String, Object>();
		ConcurrentHashMap<String, Object> temp = processVault.putIfAbsent(type,
				resourceMap);
		if (temp != null) {
			resourceMap = temp;
		}
		resourceMap.put(resourceName, value);
	}

	@Override
	public void clearMainVault() {
		mainVault.clear();
	}

	@Override
	public void clearProcessVault() {
		processVault.clear();
	}

	@Override
	public void reset() {
		clearMainVault();
		clearProcessVault();
	}

}
