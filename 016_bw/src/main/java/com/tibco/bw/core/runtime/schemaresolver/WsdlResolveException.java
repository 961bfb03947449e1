/*
 * Signals a failure to resolve a WSDL, as a SchemaWsdlResolveException subtype with message and
 * message-with-cause constructors.
 */
package com.tibco.bw.core.runtime.schemaresolver;

import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;

public class WsdlResolveException extends SchemaWsdlResolveException
{
	
	private static final long serialVersionUID = -1L;
	
	public WsdlResolveException(String msg)
	{
		super(msg);
	}
	
	public WsdlResolveException(String msg,Throwable exp)
	{
		super(msg,exp);
	}
}
