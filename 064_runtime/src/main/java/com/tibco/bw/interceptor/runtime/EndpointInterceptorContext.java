package com.tibco.bw.interceptor.runtime;

import javax.security.auth.Subject;

/**
 * Shared per-call context handed to interceptors. getTransport and getFlow return values matching
 * the constants below, so compare them with equals, not ==.
 */
public interface EndpointInterceptorContext {

	public static final String ENDPOINT_TRANSPORT_HTTP = "http";
	
	public static final String ENDPOINT_TRANSPORT_JMS = "jms";
	
	public static final String ENDPOINT_PROTOCOL_SOAP = "soap";
	
	public static final String ENDPOINT_PROTOCAL_REST = "rest";
	
	public static final String ENDPOINT_BINDING_SERVICE = "service";
	
	public static final String ENDPOINT_BINDING_REFERENCE = "reference";
	
	/**
	 * Flow stages a context can report through getFlow; an interceptor can check these to act only
	 * on the stage it needs.
	 */
	public static final String ENDPOINT_FLOW_IN = "inFlow";
	
	public static final String ENDPOINT_FLOW_OUT = "outFlow";
	
	public static final String ENDPOINT_FLOW_FAULT_IN = "faultInFlow";
	
	public static final String ENDPOINT_FLOW_FAULT_OUT = "faultOutFlow";
	
	public static final String ENDPOINT_FLOW_FINISH = "finishFlow";
	
	/**
	 * Get message ID
	 */
	public String getMessageID();
	
	/**
	 * Get current invoking application name
	 */
	public String getApplicationName();
	
	/**
	 * Get current invoking application version
	 */
	public String getApplicationVersion();
	
	/**
	 * Get URI
	 */
	public String getURI();
	
	/**
	 * Get invoking application transport type, e.g. http, jms
	 */
	public String getTransport();
	
	/**
	 * Get invoking application flow, e.g. inFlow, outFlow, faultInFlow, faultOutFlow, finishFlow
	 */
	public String getFlow();
	
	/**
	 * Set custom security context for further invoking application 
	 * @param subject
	 */
	public void setSecurityContext(Subject subject);
	
	/**
	 * Get security context in current invoking application
	 */
	public Subject getSecurityContext();
}
