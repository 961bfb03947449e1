/*
 * Contract for adding scopes to an authorization reference.
 */
package com.tibco.bw.swagger.builder.components.auth;

import com.tibco.bw.swagger.model.auth.Scope;

public interface AuthReferenceCtor {
    void addScope(Scope scope);
}
