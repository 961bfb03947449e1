package com.tibco.bw.schemas.swagger.xsd.s2model;

/** An object schema: its properties, in the document's order, and which of them are required. */
public interface ObjectSchema extends JsonSchema {

	Iterable<Property> getProperties();

	boolean isRequiredProperty(String name);
}
