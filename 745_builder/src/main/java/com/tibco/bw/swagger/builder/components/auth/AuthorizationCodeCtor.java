/*
 * Setter contract for the authorization code grant: its token request endpoint and token endpoint,
 * plus the inherited JSON reference setter.
 */
package com.tibco.bw.swagger.builder.components.auth;

import com.tibco.bw.swagger.builder.components.DereferenceableCtor;
import com.tibco.bw.swagger.model.auth.TokenEndpoint;
import com.tibco.bw.swagger.model.auth.TokenRequestEndpoint;

public interface AuthorizationCodeCtor extends DereferenceableCtor {
    void setTokenRequestEndpoint(TokenRequestEndpoint endpoint);

    void setTokenEndpoint(TokenEndpoint endpoint);
}
