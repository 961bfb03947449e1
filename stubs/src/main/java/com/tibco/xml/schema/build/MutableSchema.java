// Stand-in for the older XML data API's schema under construction: top-level elements and types by name.
package com.tibco.xml.schema.build;

import com.tibco.xml.schema.SmComponent;
import com.tibco.xml.schema.SmSchema;

import java.util.LinkedHashMap;
import java.util.Map;

public class MutableSchema implements SmSchema {

	private final Map<String, MutableElement> elements = new LinkedHashMap<String, MutableElement>();

	private final Map<String, MutableType> types = new LinkedHashMap<String, MutableType>();

	private String location;

	private boolean locked;

	private String namespace = "";

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getNamespaceURI() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace == null ? "" : namespace;
	}

	public SmComponent getComponent(int kind, String name) {
		return kind == ELEMENT ? elements.get(name) : kind == TYPE ? types.get(name) : null;
	}

	/** Ends the building: no element or type is added after. */
	public void lock() {
		locked = true;
	}

	void add(MutableElement element) {
		checkOpen();
		elements.put(element.getName(), element);
	}

	private void checkOpen() {
		if (locked) {
			throw new IllegalStateException("the schema is locked");
		}
	}

	void add(MutableType type) {
		checkOpen();
		types.put(type.getName(), type);
	}

	/** The global element declarations, in the order they were added. */
	public java.util.Collection<MutableElement> getElements() {
		return elements.values();
	}
}
