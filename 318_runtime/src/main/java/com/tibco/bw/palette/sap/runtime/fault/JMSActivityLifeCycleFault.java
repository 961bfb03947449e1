/*
 * Lifecycle fault whose int code is passed to the superclass as its decimal string, so 42 becomes
 * "42", together with message and cause.
 */
package com.tibco.bw.palette.sap.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class JMSActivityLifeCycleFault extends ActivityLifecycleFault{
	private static final long serialVersionUID = 5932425506648209591L;
	String messageCode=null;
	public JMSActivityLifeCycleFault(int code, String message, Throwable cause)
	{
		super(String.valueOf(code),message,cause);
	}
}
