// Stand-in for the Siebel Java data bean's property set: only what the project calls.
package com.siebel.data;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named string properties, as a business service's input or output. */
public class SiebelPropertySet {

	private final Map<String, String> properties = new LinkedHashMap<>();

	public boolean setProperty(String name, String value) {
		properties.put(name, value);
		return true;
	}

	public String getProperty(String name) {
		return properties.get(name);
	}

	private String type;
	private final java.util.List<SiebelPropertySet> children = new java.util.ArrayList<>();

	public boolean setType(String type) {
		this.type = type;
		return true;
	}

	public String getType() {
		return type;
	}

	/** Adds a child property set; answers its index. */
	public int addChild(SiebelPropertySet child) {
		children.add(child);
		return children.size() - 1;
	}

	public int getChildCount() {
		return children.size();
	}

	public SiebelPropertySet getChild(int index) {
		return children.get(index);
	}

	private String value;

	/** The property set's own value (a text beside its named properties). */
	public boolean setValue(String value) {
		this.value = value;
		return true;
	}

	public String getValue() {
		return value;
	}

	public int getPropertyCount() {
		return properties.size();
	}

	/** A deep copy: the type, value, properties and children. */
	public SiebelPropertySet copy() {
		SiebelPropertySet copy = new SiebelPropertySet();
		copy.type = type;
		copy.value = value;
		copy.properties.putAll(properties);
		for (SiebelPropertySet child : children) {
			copy.children.add(child.copy());
		}
		return copy;
	}

	/** Makes this set a deep copy of the given one. */
	public boolean copy(SiebelPropertySet other) {
		SiebelPropertySet copy = other.copy();
		type = copy.type;
		value = copy.value;
		properties.clear();
		properties.putAll(copy.properties);
		children.clear();
		children.addAll(copy.children);
		return true;
	}
}
