package com.tibco.bw.schemas.swagger.xsd.s2model;

/** A property of an object schema: its name and schema. */
public interface Property {

	String getName();

	JsonSchema getSchema();
}
