/*
 * Pairs a model name with its root schema and a path-model flag. The composed checks answer false
 * here; ComposedImpl and ComposedExternalImpl override them to return true.
 */
package com.tibco.bw.schemas.swagger.xsd.s2model.impl;

import com.tibco.bw.schemas.swagger.xsd.s2model.JsonSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.Model;

/** A definition, or (a path model) the schema of an operation's body or response. */
public class ModelImpl implements Model {

	private final String name;

	private final JsonSchema schema;

	private final boolean pathModel;

	public ModelImpl(String name, JsonSchema schema) {
		// Definitions use this form, so pathModel stays false unless the three-argument
		// constructor is called.
		this(name, schema, false);
	}

	public ModelImpl(String name, JsonSchema schema, boolean pathModel) {
		this.name = name;
		this.schema = schema;
		this.pathModel = pathModel;
	}

	public String getName() {
		return name;
	}

	public JsonSchema getSchema() {
		return schema;
	}

	public boolean isPathModel() {
		return pathModel;
	}

	public boolean isComposed() {
		return false;
	}

	public boolean isComposedExternal() {
		return false;
	}
}
