/*
 * Fault raised by mail event contexts, carrying a localized message and, where given, the
 * exception that caused it.
 */
package com.tibco.bw.palette.mail.runtime.primitive;

import com.tibco.bw.runtime.EventContextFault;
import com.tibco.neo.localized.LocalizedMessage;

public class MailEventContextFault extends EventContextFault {

	public MailEventContextFault(LocalizedMessage localizedMessage) {
		super(localizedMessage);
	}

	public MailEventContextFault(LocalizedMessage localizedMessage,
			Throwable cause) {
		super(localizedMessage, cause);
	}

}
