package com.tibco.bw.cloud.palette.ftl.runtime.subscriber;

import com.tibco.bw.runtime.EventContextFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Thrown by confirm() when acknowledging or destroying the message fails.
 */
public class FTLSubscriberEventContextFault extends EventContextFault {

	private static final long serialVersionUID = 620L;

	/**
	 * Constructs a new event context fault.
	 * @param msg  msg Localized error message
	 * @param t  t Throwable exception.
	 */
	public FTLSubscriberEventContextFault(LocalizedMessage msg,
			Throwable t) {
		super(msg, t);
	}

}
