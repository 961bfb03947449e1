package com.tibco.bw.swagger.model.schema;

import javax.json.JsonValue;

/**
 * All Swagger data types have a basic type, and an optional format, as well as
 * the ability to retrieve any containing type information. It should be noted
 * that all of these generally described swagger as JavaScript. As the types are
 * always defined in Swagger files as being either JavaScript types or types
 * derived through JavaScript.
 */
public interface DataType {
	/**
	 * getTyped gives the containing Typed; getDefaultValue may be any javax.json value kind.
	 */
	Typed getTyped();

	PrimitiveType getType();

	String getFormat();

	JsonValue getDefaultValue();
}
