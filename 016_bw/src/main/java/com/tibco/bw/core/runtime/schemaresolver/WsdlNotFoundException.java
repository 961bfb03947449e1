/*
 * Signals that a WSDL could not be found, as a SchemaWsdlNotFoundException subtype with message
 * and message-with-cause constructors.
 */
package com.tibco.bw.core.runtime.schemaresolver;

import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;

public class WsdlNotFoundException extends SchemaWsdlNotFoundException
{
	private static final long serialVersionUID = -1L;
	
	public WsdlNotFoundException(String msg)
	{
		super(msg);
	}
	
	public WsdlNotFoundException(String msg,Throwable exp)
	{
		super(msg,exp);
	}
}
