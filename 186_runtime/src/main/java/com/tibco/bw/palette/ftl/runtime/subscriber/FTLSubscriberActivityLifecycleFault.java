/*
 * ActivityLifecycleFault subclass that passes a localized message and its cause straight to the
 * parent constructor.
 */
package com.tibco.bw.palette.ftl.runtime.subscriber;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class FTLSubscriberActivityLifecycleFault extends ActivityLifecycleFault {
	private static final long serialVersionUID = 620L;

	public FTLSubscriberActivityLifecycleFault(LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}
}
