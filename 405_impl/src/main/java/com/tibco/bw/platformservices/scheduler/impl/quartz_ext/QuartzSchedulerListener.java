/*
 * Forwards Quartz scheduler events to a scheduler-level listener for error, shutting down and
 * shutdown; the other callbacks keep the empty defaults from SchedulerListenerSupport.
 */
package com.tibco.bw.platformservices.scheduler.impl.quartz_ext;

import com.tibco.bw.platformservices.scheduler.SchedulerListener;

import org.quartz.SchedulerException;
import org.quartz.listeners.SchedulerListenerSupport;

public class QuartzSchedulerListener extends SchedulerListenerSupport {

	private SchedulerListener listener;
	
	public QuartzSchedulerListener(SchedulerListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void schedulerError(String msg, SchedulerException cause) {
		// The Quartz exception is wrapped rather than passed on, because the listener takes the
		// scheduler's own exception type.
		listener.schedulerError(msg, new com.tibco.bw.platformservices.scheduler.SchedulerException(cause));
	}

	@Override
	public void schedulerShuttingdown() {
		listener.schedulerShuttingdown();
	}

	@Override
	public void schedulerShutdown() {
		listener.schedulerShutdown();
	}
}
