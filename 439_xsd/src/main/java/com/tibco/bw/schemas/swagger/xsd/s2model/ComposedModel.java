package com.tibco.bw.schemas.swagger.xsd.s2model;

/** A model composed ("allOf") of a definition of the same document and its own object schema. */
public interface ComposedModel extends Model {

	RefSchema getParentSchema();
}
