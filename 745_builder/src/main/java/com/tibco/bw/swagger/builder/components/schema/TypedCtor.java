/*
 * Contract for assigning a data type to a typed builder object.
 */
package com.tibco.bw.swagger.builder.components.schema;

import com.tibco.bw.swagger.model.schema.DataType;

public interface TypedCtor {
    void setType(DataType type);
}
