/*
 * Shared base for the Livy operation classes: it holds the Jersey client and root URL that
 * subclasses combine with paths, and static helpers that send a request with an Accept type, a
 * Content-Type and an optional body.
 */
package com.tibco.livy.operation.impl;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.tibco.livy.exception.LivyCommonException;

import javax.ws.rs.core.MediaType;

public class LivySevices {
	protected Client client;
	protected String rootURL;

	public LivySevices(Client client, String rootURL)
			throws LivyCommonException {
		this.client = client;
		this.rootURL = rootURL;
		if (this.rootURL != null && rootURL.length() > 0) {
			// The chunked encoding size of 1048576 bytes is set on the passed-in client itself, so
			// every other user of that client sees it too.
			this.client.setChunkedEncodingSize(1048576);
		} else {
			throw new LivyCommonException("Root URL cannot be empty");
		}
	}

	public static ClientResponse sendGETRequest(WebResource webResource,
			MediaType accesType, MediaType contentType) {
		return sendRequest(webResource, "GET", accesType, contentType, null);
	}

	public static ClientResponse sendDELRequest(WebResource webResource,
			MediaType accesType, MediaType contentType) {
		return sendRequest(webResource, "DELETE", accesType, contentType, null);
	}

	public static ClientResponse sendPOSTRequest(
			WebResource webResource,
			MediaType accesType, MediaType contentType,
			Object requestEntity) {
		return sendRequest(webResource, "POST", accesType, contentType,
				requestEntity);
	}

	public static ClientResponse sendRequest(WebResource webResource,
			String method, MediaType accesType,
			MediaType contentType, Object requestEntity) {

		WebResource.Builder builder = getBuilder(webResource, accesType);
		// Asking method for ClientResponse returns the response for any status instead of
		// throwing, so callers see error statuses only through the body or getStatus.
		return builder.type(contentType).method(method, ClientResponse.class,
				requestEntity);
	}

	public static WebResource.Builder getBuilder(WebResource webResource,
			MediaType type) {
		WebResource.Builder builder = null;
		builder = webResource.accept(type);
		return builder;
	}

	public String getRootURL() {
		if (rootURL.lastIndexOf("/") == rootURL.length() - 1)
			return rootURL;
		else
			return rootURL + "/";
	}
}
