/*
 * Describes a data type that carries a JSON reference.
 */
package com.tibco.bw.swagger.model.schema;

import com.tibco.bw.json.model.JsonRef;

public interface RefType extends	DataType {
    JsonRef getReference();  
}
