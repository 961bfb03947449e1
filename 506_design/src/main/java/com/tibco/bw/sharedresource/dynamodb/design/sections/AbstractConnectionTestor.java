/*
 * Lets a connection check run on its own thread: run() is final and only calls the check that each
 * subclass supplies in testConnection().
 */
package com.tibco.bw.sharedresource.dynamodb.design.sections;

/**
 * AbstractConnectionTestor for Connection testing
 * 
 *
 */
public abstract class AbstractConnectionTestor implements Runnable {

	protected abstract void testConnection();

	public final void run() {
		testConnection();
	}
	
}
