/*
 * Holds one named property of an object schema, with its own schema and the object schema that
 * owns it. The owner is stored at construction, and the getters shown expose only the name and
 * schema.
 */
package com.tibco.bw.schemas.swagger.xsd.s2model.impl;

import com.tibco.bw.schemas.swagger.xsd.s2model.JsonSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.ObjectSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.Property;

/** A property of an object schema. */
public class PropertyImpl implements Property {

	private final ObjectSchema owner;

	private final String name;

	private final JsonSchema schema;

	public PropertyImpl(ObjectSchema owner, String name, JsonSchema schema) {
		this.owner = owner;
		this.name = name;
		this.schema = schema;
	}

	public String getName() {
		return name;
	}

	public JsonSchema getSchema() {
		return schema;
	}
}
