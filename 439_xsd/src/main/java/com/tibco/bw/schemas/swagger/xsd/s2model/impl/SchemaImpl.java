/*
 * Gives every schema kind its type and format, which the subclass constructor fixes. The kind
 * checks are derived from the type alone, so a subclass only needs to pass the right
 * PrimitiveType. The container, default, title and description are set afterwards through setters.
 */
package com.tibco.bw.schemas.swagger.xsd.s2model.impl;

import com.tibco.bw.schemas.swagger.xsd.s2model.JsonSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.PrimitiveType;

/**
 * What every schema has: its type and format, the default, title and description that the
 * document gives, and what holds it (a model, a property or an array).
 */
public abstract class SchemaImpl implements JsonSchema {

	private final PrimitiveType type;

	private final String format;

	private Object container;

	private String defaultValue;

	private String title;

	private String description;

	protected SchemaImpl(PrimitiveType type, String format) {
		this.type = type;
		this.format = format;
	}

	public PrimitiveType getType() {
		return type;
	}

	public String getFormat() {
		return format;
	}

	public boolean isSimple() {
		// Only BOOLEAN, INTEGER, NUMBER and STRING count as simple. NULL, ARRAY, OBJECT, REF and
		// EXTERNALREF do not, so a reference to a simple definition still answers false here.
		return type == PrimitiveType.BOOLEAN || type == PrimitiveType.INTEGER || type == PrimitiveType.NUMBER || type == PrimitiveType.STRING;
	}

	public boolean isObject() {
		return type == PrimitiveType.OBJECT;
	}

	public boolean isArray() {
		return type == PrimitiveType.ARRAY;
	}

	public boolean isReference() {
		return type == PrimitiveType.REF;
	}

	public boolean isExternalReference() {
		return type == PrimitiveType.EXTERNALREF;
	}

	public void setContainer(Object container) {
		this.container = container;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
