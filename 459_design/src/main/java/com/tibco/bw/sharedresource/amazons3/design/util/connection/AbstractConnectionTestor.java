/*
 * Makes run() final so running any tester on any thread just calls its testConnection hook.
 */
package com.tibco.bw.sharedresource.amazons3.design.util.connection;

public abstract class AbstractConnectionTestor implements Runnable{
	
	abstract protected void testConnection();
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		testConnection();
	}

}
