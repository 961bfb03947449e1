/*
 * Models one named authorization scheme. The AuthType set on it decides which other fields apply:
 * the key location and key name for API_KEY, scopes and grant types for OAUTH2, and none for
 * BASIC_AUTH. Setters and getters for type-specific fields act only when the current type matches,
 * so setAuthType must be called first. render writes the name as a key and then an object whose
 * contents follow the same switch on type.
 */
package com.tibco.bw.swagger.builder.impl.auth;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.auth.AuthorizationCtor;
import com.tibco.bw.swagger.builder.impl.AbstractContainer;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.auth.AuthType;
import com.tibco.bw.swagger.model.auth.Authorization;
import com.tibco.bw.swagger.model.auth.GrantTypes;
import com.tibco.bw.swagger.model.auth.Scope;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.mixins.Container;

import java.util.HashMap;
import java.util.Map;

public class AuthorizationImpl extends AbstractContainer 
							implements Constants, Authorization, AuthorizationCtor {

	public AuthorizationImpl(Container parent, String name) {
		// The pointer uses the name, so "oauth" gives "/authorizations/oauth".
		super(parent, "/authorizations/" + name);
		this.name = name;
	}
	
	private final String name;
	private AuthType type;
	/**
	 * Defaults to false, which renders as "query" for an API_KEY scheme.
	 */
	private boolean passAsHeader;
	private String keyName;
	private Map<String, Scope> scopes;
	private GrantTypes grantTypes;
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public AuthType getType() {
		return type;
	}

	@Override
	public String getPassAs() {
		if(type == AuthType.API_KEY)
			return passAsHeader ? "header" : "query";
		
		return null;
	}

	@Override
	public String getKeyname() {
		if(type == AuthType.API_KEY)
			return keyName;
	
		return null;
	}

	@Override
	public Iterable<Scope> getScopes() {
		if(type == AuthType.OAUTH2){
			if(scopes != null)
				return scopes.values();
		}
		
		// Returns null here, not an empty iterable, when the type is not OAUTH2 or no scope was
		// added.
		return null;
	}

	@Override
	public Scope getScope(String scopeName) {
		if(type == AuthType.OAUTH2){
			if(scopes != null)
				return scopes.get(scopeName);
		}
		
		return null;
	}

	@Override
	public GrantTypes getGrantTypes() {
		if(type == AuthType.OAUTH2)
			return grantTypes;
		
		return null;
	}
	
	@Override
	public void render(EventHandler handler) {
		// Written as a member keyed by the authorization name, so it must sit inside an open
		// object, such as the "authorizations" object of ResourceListingImpl.
		handler.keyName(name);
		handler.startObject();
		
		// required
		handler.keyName("type");
		// The type must be set before rendering, because its toString() becomes the "type" value.
		handler.stringValue(type.toString());
		
		switch(type){
		case API_KEY:
			handler.keyName("passAs");
			handler.stringValue(passAsHeader ? "header" : "query");
			
			handler.keyName("keyname");
			handler.stringValue(keyName);
			break;
		case OAUTH2:
			// Only the scopes already stored are written. Values kept from an earlier type are
			// ignored once the type changes.
			if(scopes != null){
				handler.keyName("scopes");
				handler.startArray();
				for(Scope scope : scopes.values())
					scope.render(handler);
				handler.endArray();
			}
			
			if(grantTypes != null)
				grantTypes.render(handler);
			break;
		case BASIC_AUTH:
			break;
		default:
			break;
		}
		
		// extensions
		this.renderExtensions(handler);
		
		handler.endObject();
	}

	@Override
	public void validate() throws SwaggerException {
	}

	@Override
	public void setAuthType(AuthType type) {
		this.type = type;
	}

	@Override
	public void setPassAsHeader(boolean header) {
		// Ignored unless the type is already API_KEY.
		if(type == AuthType.API_KEY)
			this.passAsHeader = header;
	}

	@Override
	public void setPassAs(String headerOrQuery) {
		if(type == AuthType.API_KEY){
			
			// Trimmed and compared case-insensitively: " Header " sets header, "query" clears it,
			// and any other text leaves the current value unchanged.
			if(headerOrQuery.trim().toLowerCase().equals("header"))
				passAsHeader = true;
			
			if(headerOrQuery.trim().toLowerCase().equals("query"))
				passAsHeader = false;
		}		
	}

	@Override
	public void setKeyName(String keyName) {
		if(type == AuthType.API_KEY)
			this.keyName = keyName;
	}

	@Override
	public void addScope(Scope scope) {
		// Scopes are dropped unless the type is OAUTH2. They are keyed by name, so a second scope
		// with the same name replaces the first.
		if(type == AuthType.OAUTH2){
			if(scopes == null)
				scopes = new HashMap<>();
			
			scopes.put(scope.getName(), scope);
		}
	}

	@Override
	public void setGrantTypes(GrantTypes types) {
		if(type == AuthType.OAUTH2)
			this.grantTypes = types;
	}
	
}
