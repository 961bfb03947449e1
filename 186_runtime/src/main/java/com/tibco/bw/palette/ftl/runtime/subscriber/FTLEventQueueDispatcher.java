package com.tibco.bw.palette.ftl.runtime.subscriber;

import com.tibco.ftl.EventQueue;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Dispatches while not suspended, waits on the monitor while suspended, and destroys the queue
 * once made inactive.
 */
public class FTLEventQueueDispatcher<N> implements Runnable {

	private final Object monitor = new Object();
	private EventQueue mEventQueue;
	private boolean mActive;
	private boolean suspend;
	private AtomicBoolean shouldWait = new AtomicBoolean(true);
	private AtomicBoolean isSuspend = new AtomicBoolean(false);

	private OnCompleteListener onCompleteListener;

	public FTLEventQueueDispatcher(EventQueue eventQueue, OnCompleteListener onCompleteListener) {
		mEventQueue = eventQueue;
		this.onCompleteListener = onCompleteListener;
		mActive = true;
		suspend = false;
	}

	public void restart() {
		setIsSuspend(false);
		// shouldWait is set to false, so that the thread doesn't go
		// into wait
		setIsActive(true, false);
	}

	public void suspend() {
		setIsSuspend(true);
		// Stays active with shouldWait set, so the thread parks on the monitor until restart or
		// destroy notifies it.
		setIsActive(true, true);
	}

	// Stops dispatching and lets the run loop exit and destroy the queue
	public void destroy() {
		setIsSuspend(true);
		setIsActive(false, false);
	}

	private void setIsActive(boolean isAct, boolean shldWait) {
		synchronized (monitor) {
			mActive = isAct;
			shouldWait.set(shldWait);
			monitor.notify();
		}
	}

	private void setIsSuspend(boolean suspnd) {
		isSuspend.set(suspnd);
	}

	@Override
	public void run() {

		while (mActive) {

			while (!suspend) {
				try {
					mEventQueue.dispatch(1);

					// The suspend request is only seen after a dispatch returns, so up to about
					// one second of dispatching can follow suspend().
					suspend = isSuspend.get();

				} catch (Exception th) {
					// pass the result to calling class
					onCompleteListener.onCompletion(false, "onDispatch", th);
					// A dispatch failure ends the thread here, and destroyQueueOnExit is never
					// reached.
					return;

				}
			}

			synchronized (monitor) {
				try {
					// Skipped when restart or destroy cleared shouldWait, so a notify sent before
					// this point cannot leave the thread waiting.
					if (shouldWait.get())
						monitor.wait();
				} catch (InterruptedException rethrow) {
					// pass the result to calling class
					onCompleteListener.onCompletion(false, "onWaiting", rethrow);
				}
			}
			// Dispatching resumes only if no new suspend arrived while waiting.
			if (!isSuspend.get())
				suspend = false;

		}

		// The queue is destroyed on the dispatching thread, and the listener is told whether it
		// succeeded.
		destroyQueueOnExit();
	}

	private void destroyQueueOnExit() {
		try {
			mEventQueue.destroy();
			// pass the result to calling class
			onCompleteListener.onCompletion(true, null, null);
		} catch (Exception th) {
			// pass the result to calling class
			onCompleteListener.onCompletion(false, "onDestroy", th);
		}

	}

}
