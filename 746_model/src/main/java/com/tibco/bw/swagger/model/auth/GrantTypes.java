/*
 * Groups the two supported grant flows, implicit and authorization code.
 */
package com.tibco.bw.swagger.model.auth;

import com.tibco.bw.swagger.model.mixins.Contained;
import com.tibco.bw.swagger.model.mixins.Container;

public interface GrantTypes extends Contained, Container {

    public Implicit getImplicitFlow();

    public AuthorizationCode getAuthCodeFlow();

}
