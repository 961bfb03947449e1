/*
 * Keeps metadata objects in insertion order and also indexes them by name for lookup, together
 * with override and same flags set by callers.
 */
package com.tibco.bw.palette.salesforce.design.tools;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SalesforceMetadata {
	/**
	 * Category codes compared against SalesforceMetaField.getCategory; toString uses BOTH to show
	 * a type change.
	 */
	public static final int OLD = 1;
	public static final int NEW = 2;
	public static final int BOTH = 3;

	private boolean override = false;
	private boolean same = false;

	private List<SalesforceMetaObject> objects;

	private Map<String, SalesforceMetaObject> mapObjects;

	public SalesforceMetadata() {
		objects = new LinkedList<SalesforceMetaObject>();
		mapObjects = new HashMap<String, SalesforceMetaObject>();
	}

	/**
	 * Adds the object to both the list and the map; with a duplicate name, the list keeps both
	 * objects while the map keeps only the later one.
	 */
	public void addObject(SalesforceMetaObject metaObject) {
		objects.add(metaObject);
		mapObjects.put(metaObject.getName(), metaObject);
	}

	public SalesforceMetaObject getObject(String name) {
		return mapObjects.get(name);
	}

	public List<SalesforceMetaObject> getObjects() {
		return objects;
	}

	/**
	 * Replaces only the list; getObject still answers from the map that addObject built.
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
