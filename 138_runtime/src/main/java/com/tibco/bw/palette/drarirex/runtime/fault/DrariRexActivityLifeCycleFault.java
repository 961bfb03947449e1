/*
 * Lifecycle fault whose integer code reaches the superclass as its decimal string, so a code of 42
 * becomes "42".
 */
package com.tibco.bw.palette.drarirex.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class DrariRexActivityLifeCycleFault extends ActivityLifecycleFault {
	private static final long serialVersionUID = -8827183716665165338L;
	String messageCode = null;

	public DrariRexActivityLifeCycleFault(int code, String message,
			Throwable cause) {
		super(String.valueOf(code), message, cause);
	}

}
