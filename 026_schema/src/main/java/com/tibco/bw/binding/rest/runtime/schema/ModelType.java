/*
 * Classifies what a ModelWrapper holds; each constant's toString returns its code string, e.g.
 * COMPLEX_TYPE gives "3".
 */
package com.tibco.bw.binding.rest.runtime.schema;

public enum ModelType {

    ELEMENT("1"),
    SIMPLE_TYPE("2"),
    COMPLEX_TYPE("3");

    private String value;

    ModelType(String str) {
        this.value = str;
    }

    public String toString() {
        return value;
    }
}
