/*
 * Signals WSDL cache service failures as a SchemaWsdlResolveException, offering only message and
 * message-with-cause constructors.
 */
package com.tibco.bw.core.runtime.schemaresolver;

import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;

public class WsdlCacheServiceException extends SchemaWsdlResolveException{

	private static final long serialVersionUID = -1L;
	
	public WsdlCacheServiceException(String msg)
	{
		super(msg);
	}
	
	public WsdlCacheServiceException(String msg,Throwable exp)
	{
		super(msg,exp);
	}
}
