/*
 * Carries a localized message and its cause when the publisher activity cannot be set up, as
 * thrown from init.
 */
package com.tibco.bw.palette.ftl.runtime.publisher;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class FTLPublisherActivityLifecycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = 620L;

	public FTLPublisherActivityLifecycleFault(LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}
}
