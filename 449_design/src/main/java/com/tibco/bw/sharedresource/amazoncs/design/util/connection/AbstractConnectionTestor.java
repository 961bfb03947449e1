/*
 * Adapts a connection check to Runnable so it can run on another thread.
 */
package com.tibco.bw.sharedresource.amazoncs.design.util.connection;

public abstract class AbstractConnectionTestor implements Runnable{
	
	//Test the connection
	protected abstract void testConnection();
	
	/**
	 * Final, so subclasses override only testConnection.
	 */
	@Override
	public final void run() {
		testConnection();
	}

	
}
