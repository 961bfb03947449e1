/*
 * Holds per-message information for SOAP endpoint interceptors. This covers the envelope, the
 * message ID, the URI, application and operation names, flow, transport, binding type and whether
 * the binding is a service binding. All of these are fixed by the constructor. Only the security
 * subject and the dirty flag can change afterwards through setters, which lets interceptors attach
 * an authenticated subject and mark the message as modified.
 */
package com.tibco.bw.binding.soap.runtime.common;

import com.tibco.bw.binding.soap.runtime.api.SOAPEndpointInterceptorContext;

import javax.security.auth.Subject;

import org.apache.axiom.soap.SOAPEnvelope;

public class EndpointInterceptorContextImpl implements SOAPEndpointInterceptorContext {

	private String messageID;
	private String uri;
	private String promotedName;
	private String applicationName;
	private String applicationVersion;
	private String operationName;
	private String flow;
	private String transport;
	private String bindingType;
	private boolean isServiceBinding;
	/**
	 * Starts as false and changes only through `setDirty`.
	 */
	private boolean isDirty;

	private SOAPEnvelope soapEnvelope;
	private Subject subject;

	public EndpointInterceptorContextImpl(String messageID, String uri, SOAPEnvelope soapEnvelope, String promotedName,
			String applicationName, String applicationVersion, String operationName, String flow, String transport,
			String bindingType, boolean isServiceBinding) {
		this.messageID = messageID;
		this.uri = uri;
		this.soapEnvelope = soapEnvelope;
		this.promotedName = promotedName;
		this.applicationName = applicationName;
		this.applicationVersion = applicationVersion;
		this.operationName = operationName;
		this.flow = flow;
		this.transport = transport;
		this.bindingType = bindingType;
		this.isServiceBinding = isServiceBinding;
	}

	public SOAPEnvelope getMessage() {
		return soapEnvelope;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public String getApplicationVersion() {
		return applicationVersion;
	}

	public String getPromotedName() {
		return promotedName;
	}

	public String getURI() {
		return uri;
	}

	public String getTransport() {
		return transport;
	}

	public String getBindingType() {
		return bindingType;
	}

	public boolean isServiceBinding() {
		return isServiceBinding;
	}

	public String getFlow() {
		return flow;
	}

	/**
	 * The subject is null until an interceptor sets it.
	 */
	public void setSecurityContext(Subject subject) {
		this.subject = subject;
	}

	public Subject getSecurityContext() {
		return subject;
	}

	public String getOperationName() {
		return operationName;
	}

	public String getMessageID() {
		return messageID;
	}

	@Override
	public boolean isDirty() {
		return isDirty;
	}

	/**
	 * There is no check here linking the flag to the envelope, so a caller that changes the
	 * message must set it explicitly.
	 */
	@Override
	public void setDirty(boolean isDirty) {
		this.isDirty = isDirty;
	}

}
