/*
 * Models the OAuth2 implicit grant: a login endpoint plus an optional token name, rendered as the
 * "implicit" member of grantTypes. The nested EndpointImpl models the login endpoint, and since it
 * is an inner class, creating one needs an ImplicitImpl instance.
 */
package com.tibco.bw.swagger.builder.impl.auth;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.auth.EndpointCtor;
import com.tibco.bw.swagger.builder.components.auth.ImplicitCtor;
import com.tibco.bw.swagger.builder.impl.AbstractContainer;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.auth.Endpoint;
import com.tibco.bw.swagger.model.auth.GrantTypes;
import com.tibco.bw.swagger.model.auth.Implicit;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;

public class ImplicitImpl extends AbstractContainer 
							implements Constants, Implicit, ImplicitCtor {
	
	public ImplicitImpl(GrantTypes parent) {
		super(parent, "/implicit");
	}

	private Endpoint loginEndpoint;
	private String tokenName;
	
	@Override
	public Endpoint getLoginEndpoint() {
		return loginEndpoint;
	}

	@Override
	public String getTokenName() {
		return tokenName;
	}
	
	@Override
	public void render(EventHandler handler) {
		handler.keyName("implicit");
		handler.startObject();
		
		// Unlike the optional fields, this call runs without a check, so setLoginEndpoint must be
		// called before rendering.
		loginEndpoint.render(handler);
		if(tokenName != null){
			handler.keyName("tokenName");
			handler.stringValue(tokenName);
		}
		
		// extensions
		this.renderExtensions(handler);
		
		handler.endObject();
	}

	@Override
	public void validate() throws SwaggerException {
	}

	/**
	 * Being non-static, each instance is bound to an enclosing ImplicitImpl, so it is created as
	 * implicit.new EndpointImpl(parent).
	 */
	public class EndpointImpl extends AbstractContainer 
							implements Endpoint, EndpointCtor {

		public EndpointImpl(Implicit parent) {
			super(parent, "/loginEndpoint");
		}

		private String endpoint;
		
		@Override
		public String getURL() {
			return endpoint;
		}

		@Override
		public void render(EventHandler handler) {
			// Writes its own "loginEndpoint" key, which matches the pointer segment given in the
			// constructor.
			handler.keyName("loginEndpoint");
			handler.startObject();
			
			// required
			handler.keyName("url");
			// The url is written even if it was never set.
			handler.stringValue(endpoint);
			
			// extensions
			this.renderExtensions(handler);
			
			handler.endObject();
		}

		@Override
		public void validate() throws SwaggerException {
		}

		@Override
		public void setURL(String url) {
			endpoint = url;
		}
		
	}

	@Override
	public void setLoginEndpoint(Endpoint endpoint) {
		loginEndpoint = endpoint;
	}

	@Override
	public void setTokenName(String tokenName) {
		this.tokenName = tokenName;
	}

}
