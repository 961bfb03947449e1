/*
 * Setter contract for the implicit grant: its token name and login endpoint.
 */
package com.tibco.bw.swagger.builder.components.auth;

import com.tibco.bw.swagger.builder.components.DereferenceableCtor;
import com.tibco.bw.swagger.model.auth.Endpoint;

public interface ImplicitCtor extends DereferenceableCtor {
    void setTokenName(String name);

    void setLoginEndpoint(Endpoint ep);
}
