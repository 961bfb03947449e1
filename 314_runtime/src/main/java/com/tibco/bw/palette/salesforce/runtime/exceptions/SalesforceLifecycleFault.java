/*
 * Lifecycle fault for the Salesforce activities; all three constructors pass their arguments
 * unchanged to ActivityLifecycleFault.
 */
package com.tibco.bw.palette.salesforce.runtime.exceptions;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class SalesforceLifecycleFault extends ActivityLifecycleFault {
	private static final long serialVersionUID = 1L;

	public SalesforceLifecycleFault(String msg) {
		super(msg);
	}

	public SalesforceLifecycleFault(Exception ex) {
		super(ex);
	}

	public SalesforceLifecycleFault(String msg, Throwable ex){
		super(msg, ex);
	}
}
