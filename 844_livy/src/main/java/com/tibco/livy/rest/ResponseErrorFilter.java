/*
 * Jersey client filter that turns any HTTP status of 400 or above into a ClientHandlerException
 * after the rest of the chain has run.
 */
package com.tibco.livy.rest;

import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientRequest;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.filter.ClientFilter;

public class ResponseErrorFilter extends ClientFilter {

	@Override
	public ClientResponse handle(ClientRequest clientrequest) throws ClientHandlerException {
		ClientResponse clientResponse = getNext().handle(clientrequest);
		if ( clientResponse.getStatus() >= 400 ){
			// The message is the status, then "#@_#", then the body; e.g. a 404 with body "not
			// found" gives "404#@_#not found".
			throw new ClientHandlerException(new StringBuilder(String.valueOf(clientResponse.getStatus())).append("#@_#").append(clientResponse.getEntity(String.class)).toString());
		}
		return clientResponse;
	}

}
