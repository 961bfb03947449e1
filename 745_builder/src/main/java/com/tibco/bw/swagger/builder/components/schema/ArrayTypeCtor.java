/*
 * Setter contract for array types: the items type, given by JSON reference or by primitive type
 * and format, plus uniqueness.
 */
package com.tibco.bw.swagger.builder.components.schema;

import com.tibco.bw.json.model.JsonRef;
import com.tibco.bw.swagger.model.schema.PrimitiveType;

public interface ArrayTypeCtor {
    void setItemsType(JsonRef ref);

    void setItemsType(PrimitiveType type, String format);

    void setUniqueItems(boolean unique);
}
