/*
 * Event context fault for the RV palette, passing its localized message and cause unchanged to
 * EventContextFault.
 */
package com.tibco.bw.palette.rv.runtime.fault;

import com.tibco.bw.runtime.EventContextFault;
import com.tibco.neo.localized.LocalizedMessage;

public class RVEventContextFault extends EventContextFault {
	public RVEventContextFault(LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}
}
