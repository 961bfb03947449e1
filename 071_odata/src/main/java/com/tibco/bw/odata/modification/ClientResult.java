/*
 * Wraps a read or invoke result as one of three payloads, an invoke result, a client value or a
 * raw input stream, tagged with the URI resource kind that produced it. Each constructor sets
 * exactly one payload and leaves the other two null, so callers check getResourceKind to pick the
 * matching getter or as-method.
 */
package com.tibco.bw.odata.modification;

import java.io.InputStream;

import org.apache.olingo.client.api.domain.ClientEntity;
import org.apache.olingo.client.api.domain.ClientEntitySet;
import org.apache.olingo.client.api.domain.ClientInvokeResult;
import org.apache.olingo.client.api.domain.ClientPrimitiveValue;
import org.apache.olingo.client.api.domain.ClientProperty;
import org.apache.olingo.client.api.domain.ClientValue;
import org.apache.olingo.server.api.uri.UriResourceKind;

public class ClientResult {
	
	private UriResourceKind resourceKind;
	private ClientInvokeResult invokeResult;
	private ClientValue odataValue;
	private InputStream in;
	
	public ClientResult(UriResourceKind resourceKind, ClientInvokeResult invokeResult){
		this.resourceKind = resourceKind;
		this.invokeResult = invokeResult;
	}

	public ClientResult(UriResourceKind resourceKind, ClientValue odataValue) {
		this.resourceKind = resourceKind;
		this.odataValue = odataValue;
	}
	
	public ClientResult(UriResourceKind resourceKind, InputStream in) {
		this.resourceKind = resourceKind;
		this.in = in;
	}

	public InputStream getIn() {
		return in;
	}

	public ClientValue getOdataValue() {
		return odataValue;
	}

	public UriResourceKind getResourceKind() {
		return resourceKind;
	}
	
	public ClientInvokeResult getInvokeResult() {
		return invokeResult;
	}
	
	/**
	 * The as-methods downcast the invoke result: a mismatched type throws ClassCastException, and
	 * an instance built with the value or stream constructor yields null.
	 */
	public ClientProperty asClientProperty(){
		return (ClientProperty)getInvokeResult();
	}
	
	public ClientEntitySet asClientEntitySet(){
		return (ClientEntitySet)getInvokeResult();
	}
	
	public ClientEntity asClientEntity(){
		return (ClientEntity)getInvokeResult();
	}
	
	public ClientPrimitiveValue asODataPrimitiveValue(){
		return (ClientPrimitiveValue)getInvokeResult();
	}
	
	
}
