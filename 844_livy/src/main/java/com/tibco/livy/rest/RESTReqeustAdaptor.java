/*
 * Template for Jersey client filters that may change a request before passing it on. handle asks
 * needAdapt, lets doAdapt modify the request in place, then always forwards it to the next filter.
 */
package com.tibco.livy.rest;

import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientRequest;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.filter.ClientFilter;

public abstract class RESTReqeustAdaptor extends ClientFilter {
	
	public ClientResponse handle(ClientRequest clientrequest) throws ClientHandlerException {
		if (needAdapt(clientrequest)){
			doAdapt(clientrequest);
		}
		return getNext().handle(clientrequest);
	}
	
	protected abstract boolean needAdapt(ClientRequest request);
	
	protected abstract void doAdapt(ClientRequest request);

}
