/*
 * Pumps one FTL event queue on a pool thread for a single request until the reply listener calls
 * replyReceived, cancel is called, or dispatch throws; a dispatch error is handed to the notifier
 * as the result. After the loop the queue is destroyed on this same thread, and a destroy error is
 * only logged.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.requestreply;

import com.tibco.bw.cloud.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.ftl.EventQueue;

public class FTLReplyEventQueueDispatcher implements Runnable {
	private EventQueue queue;
	private AsyncActivityCompletionNotifier notifier;
	private ActivityLogger logger;
	/**
	 * Volatile because cancel is called from other threads, and the loop rereads both flags after
	 * every dispatch call returns.
	 */
	private volatile boolean replied = false;
	private volatile boolean cancelled = false;

	public FTLReplyEventQueueDispatcher(EventQueue queue, AsyncActivityCompletionNotifier notifier,
			ActivityLogger logger) {
		this.queue = queue;
		this.notifier = notifier;
		this.logger = logger;
	}

	public void replyReceived() {
		replied = true;
	}

	public void cancel() {
		cancelled = true;
	}

	public void run() {
		while (replied == false && cancelled == false) {
			try {
				queue.dispatch(1);
			} catch (Throwable ex) {
				if (notifier != null) {
					notifier.setReady(ex);
				}
				break;
			}
		}

		try {
			queue.destroy();
		} catch (Throwable e) {
			Object[] infoArgs = new Object[1];
			infoArgs[0] = e.getLocalizedMessage();
			
			if (logger.isErrorEnabled()) {
				logger.error(RuntimeMessageBundle.FTL_EVENT_QUEUE_DESTROY_ERROR, infoArgs);
			}
		}
	}
}
