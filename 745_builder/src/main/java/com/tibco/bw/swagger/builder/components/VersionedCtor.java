/*
 * Setters for the API version and Swagger specification version strings.
 */
package com.tibco.bw.swagger.builder.components;

public interface VersionedCtor {
    void setApiVersion(String api);

    void setSwaggerVersion(String swagger);
}
