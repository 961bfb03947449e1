/*
 * The authorization-code grant flow: its token request endpoint and its token endpoint.
 */
package com.tibco.bw.swagger.model.auth;

import com.tibco.bw.swagger.model.mixins.Contained;
import com.tibco.bw.swagger.model.mixins.Container;

public interface AuthorizationCode extends Contained, Container {

	public TokenRequestEndpoint getTokenRequestEndpoint();

	public TokenEndpoint getTokenEndpoint();

}
