/*
 * Holds an object schema that is built up step by step. Properties are appended in call order, and
 * required names are collected in a set that isRequiredProperty checks by exact name.
 */
package com.tibco.bw.schemas.swagger.xsd.s2model.impl;

import com.tibco.bw.schemas.swagger.xsd.s2model.ObjectSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.PrimitiveType;
import com.tibco.bw.schemas.swagger.xsd.s2model.Property;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** An object schema: its properties in the order added, the names required, and its discriminator. */
public class ObjectImpl extends SchemaImpl implements ObjectSchema {

	private final List<Property> properties = new ArrayList<Property>();

	/**
	 * Because this is a set, marking the same name twice changes nothing. A name need not match
	 * any added property.
	 */
	private final Set<String> required = new HashSet<String>();

	private String discriminator;

	public ObjectImpl() {
		super(PrimitiveType.OBJECT, null);
	}

	public Iterable<Property> getProperties() {
		return properties;
	}

	public boolean isRequiredProperty(String name) {
		return required.contains(name);
	}

	public void addProperty(Property property) {
		properties.add(property);
	}

	public void setRequired(String name) {
		required.add(name);
	}

	public void setDiscriminator(String discriminator) {
		this.discriminator = discriminator;
	}
}
