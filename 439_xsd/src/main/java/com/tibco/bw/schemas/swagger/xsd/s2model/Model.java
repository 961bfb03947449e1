package com.tibco.bw.schemas.swagger.xsd.s2model;

/**
 * A named schema that becomes a global element and type: a definition, or the schema of an
 * operation's body or response (a path model).
 */
public interface Model {

	String getName();

	JsonSchema getSchema();

	boolean isPathModel();

	/** Whether it extends a definition of the same document (a ComposedModel). */
	boolean isComposed();

	/** Whether it extends an element of another document's schema (a ComposedModelExternal). */
	boolean isComposedExternal();
}
