package com.tibco.bw.schemas.swagger.xsd.s2model;

/** A model composed ("allOf") of an element of another document's schema and its own object schema. */
public interface ComposedModelExternal extends Model {

	ExternalRefSchema getParentSchema();
}
