/*
 * Event-context fault with a localized message and cause; confirm raises it when acknowledging
 * fails.
 */
package com.tibco.bw.palette.jms.runtime.fault;

import com.tibco.bw.runtime.EventContextFault;
import com.tibco.neo.localized.LocalizedMessage;

public class JMSEventContextFault extends EventContextFault {
	public<N> JMSEventContextFault(LocalizedMessage localizedMessage, Throwable e) {
		super(localizedMessage, e);
	}

}
