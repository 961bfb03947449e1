/*
 * A Runnable receiver with init, which may raise a lifecycle fault, plus activate and deactivate.
 */
package com.tibco.bw.palette.googlepubsub.runtime.receive;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public interface IReceiver extends Runnable {
	
	void init()throws ActivityLifecycleFault;
	void activate();
	void deactivate();

}
