/*
 * Setter contract for the grant types block, holding an implicit grant and an authorization code
 * grant, plus a JSON reference.
 */
package com.tibco.bw.swagger.builder.components.auth;

import com.tibco.bw.swagger.builder.components.DereferenceableCtor;
import com.tibco.bw.swagger.model.auth.AuthorizationCode;
import com.tibco.bw.swagger.model.auth.Implicit;

public interface GrantTypesCtor extends DereferenceableCtor {
    void setImplicit(Implicit implicit);

    void setAuthorizationCode(AuthorizationCode code);
}
