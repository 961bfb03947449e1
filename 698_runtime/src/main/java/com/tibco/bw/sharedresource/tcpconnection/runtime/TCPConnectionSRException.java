/*
 * Lifecycle fault raised by the TCP connection factory. It carries a localized message and,
 * optionally, the underlying cause; the factory's create uses the two-argument form.
 */
package com.tibco.bw.sharedresource.tcpconnection.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class TCPConnectionSRException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 3073354848904635364L;

	public TCPConnectionSRException(
			LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}

	public TCPConnectionSRException(LocalizedMessage msg) {
		super(msg);
	}

}
