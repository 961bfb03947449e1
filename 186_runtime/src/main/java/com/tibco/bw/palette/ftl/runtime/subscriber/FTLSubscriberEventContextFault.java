/*
 * EventContextFault subclass that forwards a localized message and its cause unchanged.
 */
package com.tibco.bw.palette.ftl.runtime.subscriber;

import com.tibco.bw.runtime.EventContextFault;
import com.tibco.neo.localized.LocalizedMessage;

public class FTLSubscriberEventContextFault extends EventContextFault {
	private static final long serialVersionUID = 620L;

	public FTLSubscriberEventContextFault(LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}
}
