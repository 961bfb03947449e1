/*
 * Lets smart mapper code raise lifecycle faults with a message, an optional message code and an
 * optional cause, each constructor passing its arguments straight to the matching
 * ActivityLifecycleFault constructor.
 */
package com.tibco.bw.palette.smartmapper.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class SMActivityLifecycleFault extends ActivityLifecycleFault {
	
	public SMActivityLifecycleFault(Throwable e) {
		super(e);
	}
	
	public SMActivityLifecycleFault(String msg, Throwable e) {
		super(msg, e);
	}
	
	public SMActivityLifecycleFault(String msg, String msgCode,Throwable e) {
		super(msg, msgCode, e);
	}
	
	public SMActivityLifecycleFault(String msg) {
		super(msg);
	}
	
	public SMActivityLifecycleFault(String msg, String msgCode) {
		super(msg, msgCode);
	}
}
