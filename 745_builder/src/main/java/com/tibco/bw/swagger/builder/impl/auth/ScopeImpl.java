/*
 * Models one OAuth2 scope: a required name and an optional description, rendered as an anonymous
 * JSON object. The pointer differs by parent, because a scope can sit in an authorization's
 * "scopes" array or directly in an authorization reference, whose rendered value is itself the
 * array.
 */
package com.tibco.bw.swagger.builder.impl.auth;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.DereferenceableCtor;
import com.tibco.bw.swagger.builder.components.auth.ScopeCtor;
import com.tibco.bw.swagger.builder.impl.AbstractContainer;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.auth.Authorization;
import com.tibco.bw.swagger.model.auth.AuthorizationReference;
import com.tibco.bw.swagger.model.auth.Scope;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;

public class ScopeImpl extends AbstractContainer 
							implements Constants, DereferenceableCtor,
									Scope, ScopeCtor {

	public ScopeImpl(Authorization parent, int index) {
		// Under an Authorization the scopes live in a "scopes" member, so index 1 gives
		// "/scopes/1".
		super(parent, "/scopes/" + index);
	}

	public ScopeImpl(AuthorizationReference parent, int index) {
		// An AuthorizationReference renders its name straight to an array, so only the index is
		// appended. With index 1 and a reference "/authorizations/oauth", the result is
		// "/authorizations/oauth/1".
		super(parent, "/" + index);
	}
	private String name;
	private String description;
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void render(EventHandler handler) {
		// No key is written here, because scopes are always array elements in the shown callers.
		handler.startObject();
		
		//required
		handler.keyName("scope");
		// The name goes under the key "scope", not "name", and is written even when it is null.
		handler.stringValue(name);
		if(description != null){
			handler.keyName("description");
			handler.stringValue(description);
		}
		
		// extensions
		this.renderExtensions(handler);
		
		handler.endObject();
	}

	@Override
	public void validate() throws SwaggerException {
	}

	@Override
	public void setName(String scope) {
		this.name = scope;
	}

	@Override
	public void setDescription(String desc) {
		this.description = desc;
	}
	
}
