/*
 * Keeps meta objects both in insertion order, in a list, and by name, in a map, for getObject
 * lookups, along with override and same flags. OLD, NEW and BOTH are category codes, and
 * SalesforceMetaField.toString checks for BOTH.
 */
package com.tibco.ae.tools.palettes.salesforce;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SalesforceMetadata {

	public static final int OLD = 1;
	public static final int NEW = 2;
	public static final int BOTH = 3;
	
	private boolean override = false;
	private boolean same = false;
	private List<SalesforceMetaObject> objects;
	private Map<String, SalesforceMetaObject> mapObjects;
	
	public SalesforceMetadata(){
		objects = new LinkedList<SalesforceMetaObject>();
		mapObjects = new HashMap<String, SalesforceMetaObject>();
	}
	
	public void addObject(SalesforceMetaObject metaObject){
		objects.add(metaObject);
		// With duplicate names, the map keeps only the last object added while the list keeps them
		// all.
		mapObjects.put(metaObject.getName(), metaObject);
	}
	
	public SalesforceMetaObject getObject(String name){
		return mapObjects.get(name);
	}

	public List<SalesforceMetaObject> getObjects() {
		return objects;
	}
	/**
	 * Replaces only the list. The map is left as it is, so getObject still answers from the
	 * objects added through addObject.
	 */
	public void setObjects(List<SalesforceMetaObject> objects) {
		this.objects = objects;
	}
	public boolean isOverride() {
		return override;
	}
	public void setOverride(boolean override) {
		this.override = override;
	}
	public boolean isSame() {
		return same;
	}
	public void setSame(boolean same) {
		this.same = same;
	}
}
