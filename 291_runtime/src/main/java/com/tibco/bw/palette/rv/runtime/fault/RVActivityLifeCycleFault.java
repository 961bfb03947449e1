/*
 * Lifecycle fault for the RV palette that passes a code and a message, with an optional cause,
 * straight to ActivityLifecycleFault.
 */
package com.tibco.bw.palette.rv.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class RVActivityLifeCycleFault extends ActivityLifecycleFault {
	
private static final long serialVersionUID = 1L;
	
	public RVActivityLifeCycleFault(String code, String message,
			Throwable cause) {
		super(code, message, cause);
	}

	public RVActivityLifeCycleFault(String messageCode, String msg) {
		super(messageCode, msg);
	}

}
