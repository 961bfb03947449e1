/*
 * Produces an HTTP 500 plain-text response whose body is the message. Its fileName header carries
 * the given file name, and it adds a wildcard CORS origin header.
 */
package com.tibco.bw.binding.rest.runtime.exceptions;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

public class FormFileException extends WebApplicationException {
	private static final long serialVersionUID = 1L;

	public FormFileException(String message, String fileName) {
		super(Response.status(Response.Status.INTERNAL_SERVER_ERROR)
				.header("fileName", fileName).entity(message).build());
		this.getResponse().getHeaders().add("Access-Control-Allow-Origin", "*");
		this.getResponse().getHeaders().add("Content-Type", "text/plain");
	}

}
