/*
 * Describes array types by their element type and an item-uniqueness flag.
 */
package com.tibco.bw.swagger.model.schema;

public interface ArrayType extends DataType {
	DataType getItemsType();

	boolean areItemsUnique();
}
