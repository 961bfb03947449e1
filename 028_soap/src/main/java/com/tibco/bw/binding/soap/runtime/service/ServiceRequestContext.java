/*
 * Holds the state of one inbound SOAP service request while it is handed to the BW runtime: the
 * binding model, the operation name, the inbound Axis2 context, and a security subject taken from
 * the governance interceptor context when that property is present. The SOAP version is copied
 * from the model once, at construction. Message formats, the reply handler, the parent tracing
 * span and the tracing tags are set later through setters and stay null until then;
 * ServiceReplyHandler reads the formats, SOAP version, binding and binding context when it sends a
 * reply or fault.
 */
package com.tibco.bw.binding.soap.runtime.service;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.EndpointConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.runtime.api.SOAPEndpointInterceptorContext;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageFormat;
import com.tibco.bw.core.runtime.api.RequestContext;
import com.tibco.bw.core.runtime.api.ResponseContext;

import io.opentracing.SpanContext;

import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;
import javax.xml.namespace.QName;

import org.apache.axis2.context.MessageContext;

public class ServiceRequestContext implements RequestContext {

	private ResponseContext axisServiceReplyCallback;
	/**
	 * Keyed by direction; ServiceReplyHandler uses the first OUTPUT_LITERAL entry for replies and
	 * searches the FAULT_LITERAL list by fault local name.
	 */
	private Map<MessageDirection, List<SoapMessageFormat>> messageFormats;

	private QName operationName;
	private long time;
	private String soapVersion;

	private MessageContext axisInMessageCtx;
	private EndpointConfiguration endpointConfiguration;
	private Subject securityContext;

	private SpanContext parentSpan;
	private SOAPServiceBinding model;
	private BindingContext bindingContext;
	private Map<String, String> openTracingTags;

	public ServiceRequestContext(EndpointConfiguration endpointConfiguration,
			SOAPServiceBinding soapServiceBinding, MessageContext axisInMessageCtx,
			QName operationName, BindingContext bindingContext) {
		this.model = soapServiceBinding;
		this.soapVersion = model.getSoapVersion();
		this.bindingContext = bindingContext;
		this.operationName = operationName;
		this.time = System.currentTimeMillis();
		this.axisInMessageCtx = axisInMessageCtx;
		this.endpointConfiguration = endpointConfiguration;
		// The subject is filled only when the governance interceptor has stored its context on the
		// inbound message; otherwise getSecuritySubject returns null.
		SOAPEndpointInterceptorContext endpointInterceptorContext =
			(SOAPEndpointInterceptorContext) axisInMessageCtx.getProperty("TIBCOGovernanceMessageContext");

		if (endpointInterceptorContext != null) {
			securityContext = endpointInterceptorContext.getSecurityContext();
		}
	}

	public void setReplyHandler(ResponseContext axisServiceReplyCallback) {
		this.axisServiceReplyCallback = axisServiceReplyCallback;
	}

	public ResponseContext getResponseContext() {
		return axisServiceReplyCallback;
	}

	public void setMessageFormat(
			Map<MessageDirection, List<SoapMessageFormat>> messageFormats) {
		this.messageFormats = messageFormats;
	}

	public Map<MessageDirection, List<SoapMessageFormat>> getMessageFormat() {
		return this.messageFormats;
	}

	@Override
	public QName getOperationName() {
		return operationName;
	}

	/**
	 * Always returns null, because no context ID is kept.
	 */
	public String getContextID() {
		return null;
	}

	public MessageContext getAxisInMessageCtx() {
		return axisInMessageCtx;
	}

	public void setAxisInMessageCtx(MessageContext axisInMessageCtx) {
		this.axisInMessageCtx = axisInMessageCtx;
	}

	public String getSoapVersion() {
		return soapVersion;
	}

	@Override
	public Subject getSecuritySubject() {
		return securityContext;
	}

	/**
	 * Always returns 0, regardless of the endpoint configuration.
	 */
	@Override
	public long getTimeout() {
		return 0;
	}
	
	public void setParentSpan( SpanContext span ){
		parentSpan = span;
	}

	@Override
	public SpanContext getParentSpan() {
		return parentSpan;
	}

	public SOAPServiceBinding getSOAPServiceBinding() {
		return model;
	}

	public BindingContext getBindingContext() {
		return bindingContext;
	}

	public Map<String, String> getOpenTracingTags() {
		return openTracingTags;
	}

	public void setOpenTracingTags(Map<String, String> openTracingTags) {
		this.openTracingTags = openTracingTags;
	}

}
