/*
 * Contract for setting the URL of an authorization endpoint.
 */
package com.tibco.bw.swagger.builder.components.auth;

public interface EndpointCtor {
    void setURL(String endpointURL);
}
