/*
 * Agent transports start listening for requests through registerListener and stop through
 * unregisterListener.
 */
package com.tibco.bw.thor.admin.agent.transport;

import com.tibco.neo.exception.BaseException;

public interface BWTransportListener {
	
	public void registerListener() throws BaseException;
	
	public void unregisterListener();

}
