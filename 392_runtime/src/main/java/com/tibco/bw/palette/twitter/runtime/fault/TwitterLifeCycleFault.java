/*
 * Activity lifecycle fault built from just a message code and text, both handed unchanged to
 * ActivityLifecycleFault.
 */
package com.tibco.bw.palette.twitter.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class TwitterLifeCycleFault extends ActivityLifecycleFault {
	private static final long serialVersionUID = -6843815697257620458L;

	public TwitterLifeCycleFault(String messageCode, String message) {
		super(messageCode,message);
	}

}
