/*
 * Endpoint that receives token requests, naming the client id and secret fields.
 */
package com.tibco.bw.swagger.model.auth;

public interface TokenRequestEndpoint extends Endpoint {

    public String getClientIdName();

    public String getClientSecretName();

}
