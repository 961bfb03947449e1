/*
 * String type builder that adds enumerated values to a default-value setter.
 */
package com.tibco.bw.swagger.builder.components.schema;

public interface StringTypeCtor extends DataTypeCtor {
    void addEnumeratedValue(String value);
}
