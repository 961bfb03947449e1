package com.tibco.bw.schemas.swagger.xsd.s2model;

/** A reference to an element of the XML schema made for another document: its name and namespace. */
public interface ExternalRefSchema extends JsonSchema {

	String getReference();

	String getXSDTargetnamespace();
}
