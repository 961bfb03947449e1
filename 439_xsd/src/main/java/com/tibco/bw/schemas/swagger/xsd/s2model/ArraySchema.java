package com.tibco.bw.schemas.swagger.xsd.s2model;

/** An array schema: the schema of its items and their number (max -1 for no bound). */
public interface ArraySchema extends JsonSchema {

	JsonSchema getItemsType();

	long getMinItems();

	long getMaxItems();
}
