/*
 * Lifecycle fault for JMS activities that takes an integer fault code.
 */
package com.tibco.bw.palette.jms.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class JMSActivityLifeCycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = -2031882213502987148L;

	String messageCode = null;
	
	public JMSActivityLifeCycleFault(int faultCode, String faultString, Throwable cause)
	{
		// The int code is passed on as its decimal string, e.g. 5 becomes "5".
		super(String.valueOf(faultCode), faultString, cause);
	}

}
