/*
 * Names an authorization and the scopes an operation or declaration requires from it.
 */
package com.tibco.bw.swagger.model.auth;

import com.tibco.bw.swagger.model.mixins.Contained;
import com.tibco.bw.swagger.model.mixins.Container;

public interface AuthorizationReference extends Contained, Container {

	public String getName();

	public Iterable<Scope> getScopes();

}
