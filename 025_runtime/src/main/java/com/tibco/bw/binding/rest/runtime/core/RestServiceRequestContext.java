/*
 * Holds per-request state for a REST service call. The operation name is fixed at construction.
 * The security subject and tracing data (parent span context, current span, tags) are set later
 * through setters, and each stays null until it is set.
 */
package com.tibco.bw.binding.rest.runtime.core;

import com.tibco.bw.core.runtime.api.RequestContext;

import io.opentracing.Span;
import io.opentracing.SpanContext;

import java.util.Map;

import javax.security.auth.Subject;
import javax.xml.namespace.QName;

public class RestServiceRequestContext implements RequestContext {

	private String operationName = null;

	private Subject securitySubject;

	private SpanContext parentSpan;
	
	private Span span;

	private Map<String, String> openTracingTags;

	public RestServiceRequestContext(String operationName) {
		super();

		this.operationName = operationName;
	}

	public String getContextID() {
		// toString is not overridden here, so the ID is Object's default form, built from the
		// class name and the identity hash code.
		return this.toString();
	}

	@Override
	public QName getOperationName() {
		// Builds a new QName with no namespace on every call, using the stored name as the local
		// part; a null operationName makes the QName constructor throw IllegalArgumentException.
		return new QName(operationName);
	}

	@Override
	public Subject getSecuritySubject() {
		return securitySubject;
	}

	public void setSecuritySubject(Subject subject) {
		securitySubject = subject;
	}

	public long getTimeout() {
		return 0;
	}

	public SpanContext getParentSpan() {
		return parentSpan;
	}

	public void setParentSpan(SpanContext parentSpan) {
		this.parentSpan = parentSpan;
	}

	public Map<String, String> getOpenTracingTags() {
		return openTracingTags;
	}

	public void setOpenTracingTags(Map<String, String> openTracingTags) {
		this.openTracingTags = openTracingTags;
	}
	
	public Span getSpan() {
		return span;
	}

	public void setSpan(Span span) {
		this.span = span;
	}
}
