package com.tibco.bw.swagger.model.schema;

/**
 * The basic type of a Swagger data type. toString gives the name that a Swagger file holds, for
 * example "integer"; valueOf of that name in upper case reads it back.
 */
public enum PrimitiveType {
	INTEGER("integer"), NUMBER("number"), STRING("string"), BOOLEAN("boolean"), ARRAY("array"),
	OBJECT("object"), NULL("null"), VOID("void"), FILE("File"), REF("$ref");

	private final String jsonName;

	private PrimitiveType(String jsonName) {
		this.jsonName = jsonName;
	}

	public String toString() {
		return jsonName;
	}
}
