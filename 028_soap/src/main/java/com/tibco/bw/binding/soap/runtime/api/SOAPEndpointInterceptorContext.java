/*
 * Interceptor view of a SOAP endpoint message: envelope, operation, binding type, whether it is a
 * service binding, and a dirty flag.
 */
package com.tibco.bw.binding.soap.runtime.api;

import com.tibco.bw.interceptor.runtime.BindingEndpointInterceptorContext;

import org.apache.axiom.soap.SOAPEnvelope;

public interface SOAPEndpointInterceptorContext extends BindingEndpointInterceptorContext{


	SOAPEnvelope getMessage();

	String getOperationName();

	String getBindingType();
	
	boolean isServiceBinding();
	
	boolean isDirty();

	void setDirty(boolean dirty);


}
