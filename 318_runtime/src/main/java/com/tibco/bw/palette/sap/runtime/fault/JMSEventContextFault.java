/*
 * Event context fault that forwards a localized message and its cause unchanged to
 * EventContextFault.
 */
package com.tibco.bw.palette.sap.runtime.fault;

import com.tibco.bw.runtime.EventContextFault;
import com.tibco.neo.localized.LocalizedMessage;

public class JMSEventContextFault extends EventContextFault {

	public <N> JMSEventContextFault(LocalizedMessage localizedMessage,
			Throwable cause) {
		super(localizedMessage,cause);
	}
}
