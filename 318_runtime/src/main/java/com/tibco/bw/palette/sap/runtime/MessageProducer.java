package com.tibco.bw.palette.sap.runtime;

import com.tibco.bw.palette.sap.runtime.fault.SAPException;
import com.tibco.bw.runtime.ActivityFault;

/**
 * Interface for Message Producer
 * 
 */

public interface MessageProducer {
	
	/**
	 * Send the Output message to confirmation activity.
	 */
	public String send(String msg)throws ActivityFault, SAPException;
	
	/**
	 * stop the producer 
	 */
	public void stop(); 

}
