/*
 * Endpoint setter contract that adds names for the client id, client secret and token fields.
 */
package com.tibco.bw.swagger.builder.components.auth;

import com.tibco.bw.swagger.builder.components.DereferenceableCtor;

public interface EndpointsCtor extends DereferenceableCtor, EndpointCtor {
    void setClientIdName(String clientId);

    void setClientSecretName(String clientSecret);

    void setTokenName(String token);
}
