/*
 * Lifecycle fault that passes a message code, message and cause straight to
 * ActivityLifecycleFault.
 */
package com.tibco.bw.palette.googlecs.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class GooglecsLifecycleFault extends ActivityLifecycleFault {
	
	private static final long serialVersionUID = 7536759069568369376L;

	public GooglecsLifecycleFault(String msgCode, String msg, Throwable cause) {
		super(msgCode, msg, cause);
	}
}
