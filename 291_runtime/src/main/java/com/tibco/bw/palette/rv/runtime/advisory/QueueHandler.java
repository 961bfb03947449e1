/*
 * Runs a thread that keeps dispatching a Rendezvous queue until stopQueue clears the volatile run
 * flag, and hands dispatch exceptions to the owning AdvisoryListener.
 */
package com.tibco.bw.palette.rv.runtime.advisory;

import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvQueue;

public class QueueHandler extends Thread {
    TibrvQueue queue;
    AdvisoryListener listener;
    
  public QueueHandler(TibrvQueue q,AdvisoryListener advListener) {
		queue = q;
		listener = advListener;
		// The thread starts inside the constructor, so dispatching begins as soon as the object
		// exists.
		start();
	}

	volatile boolean run = true;
	public void run() {

		while (run) {
			try {
				queue.dispatch();
			} catch (Exception e) {
				if ((e instanceof TibrvException)
						&& ((TibrvException) e).error == 62) {
					// error code 62 is not reported
				} else{
					listener.reportQueueError(e);
				}
			}
		}

	}

	public void stopQueue(){
		run = false;
	}
}
