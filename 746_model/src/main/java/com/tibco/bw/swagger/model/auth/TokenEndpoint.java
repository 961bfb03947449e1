/*
 * Endpoint that issues tokens, adding the token name to the URL.
 */
package com.tibco.bw.swagger.model.auth;

public interface TokenEndpoint extends Endpoint {

    public String getTokenName();

}
