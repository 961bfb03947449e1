/*
 * Callback run on SOAP messages in a named phase of a service operation, with activation and
 * deactivation hooks.
 */
package com.tibco.bw.binding.soap.runtime.api;

import org.genxdm.ProcessingContext;

public interface MessageInterceptor {
	/**
	 * Values passed as the direction argument of invoke.
	 */
	public static final int IN_FLOW = 1;
	public static final int OUT_FLOW = 2;
	public static final int IN_FAULT_FLOW = 3;
	public static final int OUT_FAULT_FLOW = 4;
	
	public <N> void invoke(final String serviceName, final String operationName,final int direction, final String phaseName, final N message, ProcessingContext pc);
	
	public void activate();
		
	public void deactivate();
}
