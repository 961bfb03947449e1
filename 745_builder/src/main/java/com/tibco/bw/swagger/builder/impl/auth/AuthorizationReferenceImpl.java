/*
 * A named reference from an API declaration or an operation to an authorization scheme, carrying
 * the scopes it needs. It renders as a member named after the authorization, whose value is an
 * array of scope objects.
 */
package com.tibco.bw.swagger.builder.impl.auth;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.auth.AuthReferenceCtor;
import com.tibco.bw.swagger.builder.impl.AbstractContainer;
import com.tibco.bw.swagger.builder.impl.UnaryIterable;
import com.tibco.bw.swagger.model.ApiDeclaration;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.Operation;
import com.tibco.bw.swagger.model.auth.AuthorizationReference;
import com.tibco.bw.swagger.model.auth.Scope;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;

import java.util.ArrayList;
import java.util.List;

public class AuthorizationReferenceImpl extends AbstractContainer 
							implements Constants, AuthorizationReference, AuthReferenceCtor {

	public AuthorizationReferenceImpl(ApiDeclaration parent, String name) {
		super(parent, "/authorizations/" + name);
		this.name = name;
	}

	/**
	 * Same pointer layout as the ApiDeclaration constructor: "/authorizations/" plus the name.
	 */
	public AuthorizationReferenceImpl(Operation parent, String name) {
		super(parent, "/authorizations/" + name);
		this.name = name;
	}
	private final String name;
	/**
	 * A list keeps insertion order and duplicates, unlike the name-keyed map in AuthorizationImpl.
	 */
	private List<Scope> scopes;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Iterable<Scope> getScopes() {
		if(scopes != null)
			return scopes;
		
		return new UnaryIterable<>(null);
	}

	@Override
	public void render(EventHandler handler) {
		handler.keyName(name);
		// An array is written even when no scopes were added, so the output is an empty array and
		// the member is never left out.
		handler.startArray();
		if(scopes != null) {
			for(Scope scope : scopes)
				scope.render(handler);
		}
		handler.endArray();
	}

	@Override
	public void validate() throws SwaggerException {
	}

	@Override
	public void addScope(Scope scope) {
		if(scopes == null)
			scopes = new ArrayList<>();
		
		scopes.add(scope);
	}

}
