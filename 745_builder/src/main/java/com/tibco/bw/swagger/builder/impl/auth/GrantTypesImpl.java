/*
 * Groups the implicit and authorization code flows of an OAuth2 authorization. It renders them
 * inside a "grantTypes" object, and each flow writes its own key. AuthorizationImpl.render calls
 * it only for OAUTH2 schemes.
 */
package com.tibco.bw.swagger.builder.impl.auth;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.auth.GrantTypesCtor;
import com.tibco.bw.swagger.builder.impl.AbstractContainer;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.auth.Authorization;
import com.tibco.bw.swagger.model.auth.AuthorizationCode;
import com.tibco.bw.swagger.model.auth.GrantTypes;
import com.tibco.bw.swagger.model.auth.Implicit;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;

public class GrantTypesImpl extends AbstractContainer 
							implements Constants, GrantTypes, GrantTypesCtor {

	public GrantTypesImpl(Authorization parent) {
		// The parent authorization's pointer is extended with "/grantTypes".
		super(parent, "/grantTypes");
	}

	private Implicit implicit;
	private AuthorizationCode authCode;
	
	@Override
	public Implicit getImplicitFlow() {
		return implicit;
	}

	@Override
	public AuthorizationCode getAuthCodeFlow() {
		return authCode;
	}
	
	@Override
	public void render(EventHandler handler) {
		handler.keyName("grantTypes");
		handler.startObject();
		
		// A flow that was never set is left out. The flows render as "implicit" and
		// "authorization_code" members, and those keys come from the flows themselves.
		if(implicit != null)
			implicit.render(handler);
		if(authCode != null)
			authCode.render(handler);
		
		// extensions
		this.renderExtensions(handler);
		
		handler.endObject();
	}

	@Override
	public void validate() throws SwaggerException {
	}

	@Override
	public void setImplicit(Implicit implicit) {
		this.implicit = implicit;
	}

	@Override
	public void setAuthorizationCode(AuthorizationCode authorizationCode) {
		this.authCode = authorizationCode;
	}

}
