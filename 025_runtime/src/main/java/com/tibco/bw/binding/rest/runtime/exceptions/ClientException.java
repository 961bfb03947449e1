/*
 * Rebuilds a web application exception as a plain-text response. Only the original status code and
 * message text are kept, and a wildcard CORS origin header is added.
 */
package com.tibco.bw.binding.rest.runtime.exceptions;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

public class ClientException extends WebApplicationException{

	public ClientException(WebApplicationException message){
		super(Response.status(message.getResponse().getStatus()).
				entity(message.getMessage()).build());
		this.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
		this.getResponse().getHeaders().add("Content-Type", "text/plain");
	}
}
