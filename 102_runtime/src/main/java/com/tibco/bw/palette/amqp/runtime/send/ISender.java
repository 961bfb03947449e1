package com.tibco.bw.palette.amqp.runtime.send;

import com.tibco.bw.runtime.ActivityFault;

/**
 * Sender interface.
 *
 */
public interface ISender extends Runnable{
	
	/**
	 * Initialize the sender
	 * @throws ActivityFault
	 */
	void init() throws ActivityFault;
	
	
	/**
	 * Stop the sender
	 * @throws ActivityFault
	 */
	void destroy() throws ActivityFault;
}
