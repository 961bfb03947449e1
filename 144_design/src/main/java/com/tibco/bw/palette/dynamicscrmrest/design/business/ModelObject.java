/*
 * Plain mutable holder that pairs a method string with an entity type, read and set only through
 * its getters and setters.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

class ModelObject {

    String method;
    String entityType;

    public String getMethod() {
        return method;
    }
    public void setMethod(String method) {
        this.method = method;
    }
    public String getentityType() {
        return entityType;
    }
    public void setentityType(String entityType) {
        this.entityType = entityType;
    }
}
