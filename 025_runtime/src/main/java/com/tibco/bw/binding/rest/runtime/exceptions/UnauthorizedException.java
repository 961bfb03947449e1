/*
 * Produces an HTTP 401 plain-text response that carries a Basic authentication challenge and a
 * wildcard CORS origin header.
 */
package com.tibco.bw.binding.rest.runtime.exceptions;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

public class UnauthorizedException extends WebApplicationException {

	private static final long serialVersionUID = 1L;

	public UnauthorizedException(String message, String realm) {
		// The realm is wrapped in quotes, so realm api gives the header value Basic realm="api". A
		// null realm shows up as the literal text null.
		super(Response.status(Response.Status.UNAUTHORIZED).header("WWW-Authenticate", 
				new StringBuilder("Basic realm=\"").append(realm).append("\"").toString())
				.entity(message).build());
		this.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
		this.getResponse().getHeaders().add("Content-Type", "text/plain");
	}

}
