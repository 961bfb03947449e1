package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.frwk.api.Property;

import javax.xml.namespace.QName;

/** A module property that names a shared resource, of the resource's type. */
public class ResourceProperty implements Property {

	private final String name;

	private final String value;

	private final String defaultValue;

	private final QName type;

	private volatile String target;

	public ResourceProperty(String name, String value, String defaultValue, QName type) {
		this.name = name;
		this.value = value;
		this.defaultValue = defaultValue;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value != null ? value : defaultValue;
	}

	public QName getType() {
		return type;
	}

	/** The name of the shared resource that the property resolved to; until then, the name it gives. */
	public String getDefaultValue() {
		return defaultValue;
	}

	public String getTarget() {
		return target != null ? target : (String) getValue();
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
