/*
 * Lifecycle fault that passes a message code, a message and a cause unchanged to
 * ActivityLifecycleFault.
 */
package com.tibco.bw.palette.ariba.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class ConsumeODataLifecycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = -1121197605873130640L;

	/**
	 * 
	 * @param msgCode
	 * @param msg
	 * @param cause
	 */
	public ConsumeODataLifecycleFault(String msgCode, String msg, Throwable cause) {
		super(msgCode, msg, cause);
	}
}
