/*
 * Models the authorization_code grant of an OAuth2 authorization. It holds an optional token
 * request endpoint and an optional token endpoint, and renders them as the "authorization_code"
 * member of the grantTypes object.
 */
package com.tibco.bw.swagger.builder.impl.auth;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.auth.AuthorizationCodeCtor;
import com.tibco.bw.swagger.builder.impl.AbstractContainer;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.auth.AuthorizationCode;
import com.tibco.bw.swagger.model.auth.GrantTypes;
import com.tibco.bw.swagger.model.auth.TokenEndpoint;
import com.tibco.bw.swagger.model.auth.TokenRequestEndpoint;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;

public class AuthorizationCodeImpl extends AbstractContainer 
							implements Constants, AuthorizationCode, AuthorizationCodeCtor {

	public AuthorizationCodeImpl(GrantTypes parent) {
		// The pointer segment matches the JSON key that render writes, so the pointer and the
		// output agree.
		super(parent, "/authorization_code");
	}

	private TokenRequestEndpoint tokenRequestEP;
	private TokenEndpoint tokenEP;
	
	@Override
	public TokenRequestEndpoint getTokenRequestEndpoint() {
		return tokenRequestEP;
	}

	@Override
	public TokenEndpoint getTokenEndpoint() {
		return tokenEP;
	}
	
	@Override
	public void render(EventHandler handler) {
		// It writes its own key, so it must be called while an object is open.
		// GrantTypesImpl.render calls it inside "grantTypes".
		handler.keyName("authorization_code");
		handler.startObject();
		
		// Each endpoint renders itself, presumably under its own key. An endpoint that was never
		// set is left out.
		if(tokenRequestEP != null)
			tokenRequestEP.render(handler);
		if(tokenEP != null)
			tokenEP.render(handler);
		
		// extensions
		this.renderExtensions(handler);
		
		handler.endObject();
	}

	@Override
	public void validate() throws SwaggerException {
	}

	@Override
	public void setTokenRequestEndpoint(TokenRequestEndpoint end) {
		tokenRequestEP = end;
	}

	@Override
	public void setTokenEndpoint(TokenEndpoint end) {
		tokenEP = end;
	}

}
