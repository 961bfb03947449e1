/*
 * Adapts a scheduler-level interruptable job to Quartz's InterruptableJob so that Quartz can
 * interrupt it; execution is inherited from QuartzJobImpl, and interrupt requests are forwarded to
 * the wrapped job.
 */
package com.tibco.bw.platformservices.scheduler.impl.quartz_ext;

import com.tibco.bw.platformservices.scheduler.SchedulerException;

import org.quartz.InterruptableJob;
import org.quartz.UnableToInterruptJobException;

public class QuartzInterruptableJobImpl extends QuartzJobImpl implements InterruptableJob {

	public QuartzInterruptableJobImpl(com.tibco.bw.platformservices.scheduler.InterruptableJob job) {
		super(job);
	}

	public void interrupt() throws UnableToInterruptJobException {
		// The cast holds because the constructor accepts only an InterruptableJob; a scheduler
		// failure is rethrown as Quartz's exception with the original as its cause.
		try {
			((com.tibco.bw.platformservices.scheduler.InterruptableJob) this.getJob()).interrupt();
		} catch (SchedulerException e) {
			throw new UnableToInterruptJobException(e);
		}
	}
}
