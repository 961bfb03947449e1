package com.tibco.bw.palette.cics.client.net;

import java.util.concurrent.Callable;

/**
 * Run through call(). close() lets a call that is stuck or interrupted be aborted and have its
 * resources freed.
 */
public interface CicsInteraction extends Callable {
	
	/**
	 * Kill this interaction - close any connection and free resources. Call this method if the thread has been interrupted or for any other reason the call method is not completing processing and unwinding.
	 */
	public void close();

}
