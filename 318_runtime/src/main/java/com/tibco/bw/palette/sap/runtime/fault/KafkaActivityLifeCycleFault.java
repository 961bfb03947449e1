/*
 * Lifecycle fault whose int code is passed to the superclass as its decimal string, so 7 becomes
 * "7", together with message and cause.
 */
package com.tibco.bw.palette.sap.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class KafkaActivityLifeCycleFault extends ActivityLifecycleFault{
	private static final long serialVersionUID = 2028836102137876552L;
	String messageCode=null;
	public KafkaActivityLifeCycleFault(int code, String message, Throwable cause)
	{
		super(String.valueOf(code),message,cause);
	}
}
