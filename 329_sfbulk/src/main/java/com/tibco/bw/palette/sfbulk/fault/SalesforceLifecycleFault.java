/*
 * Subclass of ActivityLifecycleFault whose three constructors pass a message, an exception, or
 * both unchanged to the parent constructor.
 */
package com.tibco.bw.palette.sfbulk.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class SalesforceLifecycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = 1L;

	public SalesforceLifecycleFault(String message) {
		super(message);
	}

	public SalesforceLifecycleFault(Exception ex) {
		super(ex);
	}

	/**
	 * Keeps the caller's own message while still chaining the underlying cause.
	 */
	public SalesforceLifecycleFault(String message, Throwable ex) {

		super(message, ex);
	}

}
