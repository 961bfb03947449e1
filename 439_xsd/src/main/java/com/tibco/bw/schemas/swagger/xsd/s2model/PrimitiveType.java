package com.tibco.bw.schemas.swagger.xsd.s2model;

import java.util.Locale;

/**
 * The type of a Swagger 2 schema: the JSON type names, and the references to a definition of the
 * same document (REF) or to an element of another document's schema (EXTERNALREF).
 */
public enum PrimitiveType {
	NULL, BOOLEAN, INTEGER, NUMBER, STRING, ARRAY, OBJECT, REF, EXTERNALREF;

	/** The type that a schema's "type" value names ("string", "object", ...), or null for no type name. */
	public static PrimitiveType fromJSON(String name) {
		for (PrimitiveType type : values()) {
			if (type.name().toLowerCase(Locale.ROOT).equals(name)) {
				return type;
			}
		}
		return null;
	}
}
