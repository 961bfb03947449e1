/*
 * Marker interface for SOAP interceptors; it declares no members.
 */
package com.tibco.bw.binding.soap.runtime.api;

public interface SOAPInterceptor{	

}
