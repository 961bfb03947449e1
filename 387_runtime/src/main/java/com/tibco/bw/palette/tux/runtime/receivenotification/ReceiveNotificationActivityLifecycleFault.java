package com.tibco.bw.palette.tux.runtime.receivenotification;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Lifecycle fault thrown by the receive-notification event source from init and start.
 */
public class ReceiveNotificationActivityLifecycleFault	extends ActivityLifecycleFault {
	
	/**
	 * Fixed so serialized faults stay readable while the class shape is kept.
	 */
	private static final long serialVersionUID = 620L;
	public ReceiveNotificationActivityLifecycleFault(LocalizedMessage localizedMessage, Throwable cause) {
		
		super(localizedMessage, cause);		
	}

	public ReceiveNotificationActivityLifecycleFault(LocalizedMessage localizedMessage) {
		
		super(localizedMessage);		
	}


	/**
	 * Constructs the fault with the specified message code, message and
	 * cause.
	 * 
	 * @param code
	 *            the message code
	 * @param message
	 * @param cause
	 */
	public ReceiveNotificationActivityLifecycleFault(int code, String message, Throwable cause) {
		// The numeric code is passed on as its decimal text, e.g. 500 becomes "500".
		super(String.valueOf(code), message, cause);
	}

}
