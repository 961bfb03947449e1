/*
 * Base for a poller worker that drives its own thread loop. start creates a named Thread over this
 * Runnable, and run calls the subclass's onRun for as long as that thread is the one recorded in
 * myThread. A poll is started only when jobQueue is empty and canAddToQueue is true, so queued
 * outputs hold off further polling. suspend and resume toggle a flag that parks the loop in
 * two-second sleeps. Faults from onRun are sent as events, and an interrupt ends the loop.
 */
package com.tibco.bw.palette.amazonredshift.runtime.datachangepoller;

import com.tibco.bw.palette.amazonredshift.common.DataPollerOutput;
import com.tibco.bw.palette.amazonredshift.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPollerSQLFault;
import com.tibco.bw.runtime.EventSourceContext;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class PollerServiceThread<N> implements Runnable {

	/**
	 * Volatile so the worker sees a replacement made from another thread; the loop runs only while
	 * this field refers to it.
	 */
	private volatile Thread myThread = null;
	protected volatile boolean threadSuspended = false;
	protected PollerEventData pollerEventData = null;

	private String myName = "";
	volatile boolean finished = false;

	/**
	 * LinkedBlockingQueue is thread-safe, so outputs can be added by one thread while the loop
	 * checks for emptiness on another.
	 */
	protected Queue<DataPollerOutput> jobQueue = new LinkedBlockingQueue<DataPollerOutput>();
	protected boolean canAddToQueue = true;

	// Pollerservice context
	private EventSourceContext<N> context = null;

	// Constructor
	public PollerServiceThread(String threadName) {
		this.myName = threadName;
	}

	public EventSourceContext<N> getContext() {
		return this.context;
	}

	public String getThreadName() {
		return this.myName;
	}

	public void setPollerEventData(PollerEventData eventData) {
		this.pollerEventData = eventData;
	}

	public PollerEventData getPollerEventData() {
		return this.pollerEventData;
	}

	/**
	 * Each call replaces myThread, so an earlier worker fails its loop check and leaves after its
	 * current pass.
	 */
	public void start() {
		myThread = new Thread(this, this.myName);
		myThread.start();
	}

	@Override
	public void run() {
		Thread thisThread = Thread.currentThread();
		while (myThread == thisThread) {
			try {
				// myThread is re-checked here so that a replaced worker stops sleeping and exits.
				while (threadSuspended && myThread == thisThread) {
					Thread.sleep(2000L);
				}

				try {
					// A poll runs only when nothing is waiting in the queue and adding is allowed.
					if (jobQueue.isEmpty() && canAddToQueue) {
						this.onRun();
					}
				} catch (AmazonRedshiftPollerSQLFault e) {
					// The fault is sent as an event and the loop goes on to the next pass.
					this.getContext().newEvent(e);
				}

			} catch (InterruptedException e) {
				// The interrupt flag is restored and reported as a poller SQL fault. The loop is
				// then left.
				Thread.currentThread().interrupt();
				AmazonRedshiftPollerSQLFault sqlFault = new AmazonRedshiftPollerSQLFault(
						this.getContext(),
						String.valueOf(RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR
								.getErrorCode()),
						RuntimeMessageBundle.EVENT_POLLER_SQL_ERROR.format(e
								.getMessage()));
				this.getContext().newEvent(sqlFault);
				return;
			}
		}
	}

	// continue to run
	protected void resume() {
		// Takes effect at the next check of the flag, which can be up to two seconds later.
		threadSuspended = false;
	}

	// Suspend the thread
	protected void suspend() {
		// The loop finishes its current pass before it starts sleeping.
		threadSuspended = true;
	}

	// This needs to implemented by the poller service thread which extends this abstract calss
	public abstract void onRun() throws AmazonRedshiftPollerSQLFault;

	protected abstract void stopNotify();

}
