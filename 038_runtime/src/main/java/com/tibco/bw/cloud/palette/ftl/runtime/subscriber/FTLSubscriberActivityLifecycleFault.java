package com.tibco.bw.cloud.palette.ftl.runtime.subscriber;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Lifecycle fault for the subscriber activity. It carries only a localized message and cause.
 */
public class FTLSubscriberActivityLifecycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = 620L;

	/**
	 * Constructs a new Activity Lifecycle fault.
	 * @param msg  msg Localized error message
	 * @param t  t Throwable exception.
	 */
	public FTLSubscriberActivityLifecycleFault(LocalizedMessage msg,
			Throwable t) {
		super(msg, t);
	}
}
