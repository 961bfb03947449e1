/*
 * Contract for setting a data type's default value as a JSON value.
 */
package com.tibco.bw.swagger.builder.components.schema;

import javax.json.JsonValue;

public interface DataTypeCtor {
    void setDefaultValue(JsonValue defaultValue);
}
