package com.tibco.bw.sharedresource.smartmapper.design.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Names a new object of the ER model: its prefix and the first number after it that no existing
 * object's name has ("Entity1", "Entity2", ...).
 */
public abstract class SequenceNameGenerator {

	protected int counter;
	protected final Map<String, String> nameMap = new HashMap<String, String>();

	/** The objects whose names a new name must differ from; null for none. */
	public abstract List<? extends Object> getExistingObjects();

	public abstract String getObjectName(Object object);

	public abstract String getPrefixName();

	/** Collects the names of the existing objects. */
	protected void preprare() {
		List<? extends Object> existing = getExistingObjects();
		if (existing != null) {
			for (Object object : existing) {
				nameMap.put(getObjectName(object), "");
			}
		}
	}

	public String generateNewName() {
		counter = 0;
		nameMap.clear();
		preprare();
		String candidate;
		do {
			candidate = getPrefixName() + (++counter);
		} while (nameMap.containsKey(candidate));
		nameMap.put(candidate, "");
		return candidate;
	}
}
