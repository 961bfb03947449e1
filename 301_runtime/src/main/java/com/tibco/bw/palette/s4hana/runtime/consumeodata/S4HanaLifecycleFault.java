/*
 * Lifecycle fault for this plugin, built from a localized message, optionally with a cause, or
 * from a numeric code, text and cause.
 */
package com.tibco.bw.palette.s4hana.runtime.consumeodata;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class S4HanaLifecycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = 8692347276679540983L;
	
	
	public S4HanaLifecycleFault(LocalizedMessage localizedMessage) {
		super(localizedMessage);
	}

	public S4HanaLifecycleFault(LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}

	/**
	 * The code is passed on as its decimal string, so 42 becomes "42".
	 */
	public S4HanaLifecycleFault(int msgCode, String msg, Throwable cause) {
		super(String.valueOf(msgCode), msg, cause);
	}
}
