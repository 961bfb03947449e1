package com.tibco.bw.schemas.swagger.xsd.s2model;

/** A schema of a Swagger 2 document: a definition, a property's or an array's items. */
public interface JsonSchema {

	PrimitiveType getType();

	/** The "format" that qualifies the type (int32, date-time, ...), or null. */
	String getFormat();

	/** Whether it is a boolean, integer, number or string: a simple type in XML Schema. */
	boolean isSimple();

	boolean isObject();

	boolean isArray();

	/** Whether it refers to a definition of the same document. */
	boolean isReference();

	/** Whether it refers to an element of another document's schema. */
	boolean isExternalReference();
}
