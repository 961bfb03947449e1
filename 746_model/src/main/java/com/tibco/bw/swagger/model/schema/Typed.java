/*
 * Marks contained model parts that expose a data type description.
 */
package com.tibco.bw.swagger.model.schema;

import com.tibco.bw.swagger.model.mixins.Contained;

public interface Typed extends Contained {
	DataType getDataType();
}
