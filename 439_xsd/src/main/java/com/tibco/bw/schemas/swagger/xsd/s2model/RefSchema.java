package com.tibco.bw.schemas.swagger.xsd.s2model;

/** A reference to a definition of the same document: the definition's path below "definitions". */
public interface RefSchema extends JsonSchema {

	String getReference();
}
