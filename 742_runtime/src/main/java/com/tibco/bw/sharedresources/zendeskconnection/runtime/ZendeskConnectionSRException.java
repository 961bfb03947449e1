package com.tibco.bw.sharedresources.zendeskconnection.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Fault thrown by the factory so that lifecycle failures carry a localized message.
 */
public class ZendeskConnectionSRException extends SharedResourceLifeCycleFault {
	
	/**
	 * A fixed serial id keeps serialized faults readable as long as the class shape is unchanged.
	 */
	private static final long serialVersionUID = -289032175581182232L;

	
	/**
	 * 
	 * Description : Run-time shared resource exception with a cause
	 *
	 * @param faultMessage - describe the fault message
	 * @param ex - Describe exception
	 */
	public ZendeskConnectionSRException(LocalizedMessage faultMessage, Throwable ex) {
		super(faultMessage,ex);
		
	}

	/**
	 * 
	 * Description : Resource lifecycle fault
	 *
	 * @param faultMessage - Fault message
	 */
	public ZendeskConnectionSRException(LocalizedMessage faultMessage) {
		super(faultMessage);
		
	}
	
}
