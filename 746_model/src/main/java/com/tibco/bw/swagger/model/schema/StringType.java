/*
 * Adds a string enumeration, with hasEnum reporting whether one is present.
 */
package com.tibco.bw.swagger.model.schema;

public interface StringType extends DataType {
	boolean hasEnum();

	Iterable<String> getEnum();
}
