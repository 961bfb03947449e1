package com.tibco.bw.palette.siebel.runtime;

import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelLogger;
import com.tibco.bw.runtime.EventSourceContext;

/**
 * Thread class to be used for siebel implementation as a base class to its
 * service which works on socket connection.
 * 
 * @param <N>
 *            N
 */

public abstract class SAThread<N> implements Runnable {
	/**
	 * The running thread. run() loops only while this still refers to the current thread, so
	 * clearing it ends the loop.
	 */
	private volatile Thread myThread = null;
	private String myName = "";
	private EventSourceContext<N> context = null;
	protected SiebelLogger logger;


	public void setLogger(SiebelLogger loggerObj) {
		this.logger = loggerObj;

	}

	public EventSourceContext<N> getContext() {
		return context;
	}

	public String getThreadName() {
		return myName;
	}

	/**
	 * Constructor
	 * 
	 * @param threadname
	 *            Name of the thread. Also used when starting the thread.
	 */

	public SAThread(String threadname) {
		myName = threadname;
	}

	/**
	 * Starts the thread, run() will be called.
	 */
	public void start() {
		// setLogger() must be called before start() or stop(), because both log first.
		logger.trace(SiebelResourceMsg.TRACE_SIEBEL_DATA_LISTENER_THREAD_START, myName);
		myThread = new Thread(this, myName);
		myThread.start();
	}

	/**
	 * Stops the thread and interrupts it. Do not call this method from within
	 * your onRun() implementation.
	 */
	public synchronized void stop() {
		logger.trace(SiebelResourceMsg.TRACE_SIEBEL_DATA_LISTENER_THREAD_STOP, myName);
		if (myThread == null) {
			return;
		}
		// Clearing the field before interrupting lets the run loop exit once the current onRun()
		// returns. The interrupt wakes it if it is blocked.
		Thread moribund = myThread;
		myThread = null;
		moribund.interrupt();
		moribund = null;
	}

	/**
	 * Calls onRun() repeatedly until the thread is stopped.
	 */
	@Override
	public void run() {
		Thread thisThread = Thread.currentThread();
		logger.trace(SiebelResourceMsg.TRACE_SIEBEL_DATA_LISTENER_THREAD_RUN, thisThread.getName());
		// Exceptions from onRun() are printed and the loop goes on, so one failure does not end
		// the thread.
		while (myThread == thisThread) {
			try {
				onRun();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Called repeatedly while the thread is running
	 * 
	 * @exception Exception
	 */
	public abstract void onRun() throws Exception;
}
