package com.tibco.bw.palette.amqp.runtime.receive;

import com.tibco.bw.runtime.ActivityLifecycleFault;

/**
 * A receiver of the AMQP receiver event source: connects in init, and receives on its own thread (run)
 * between activate and deactivate.
 */
public interface IReceiver extends Runnable {

	void init() throws ActivityLifecycleFault;

	void activate();

	void deactivate();
}
