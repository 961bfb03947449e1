/*
 * Wraps one Quartz scheduler behind the platform Scheduler interface and turns each Quartz
 * SchedulerException into the platform one. init must run first, because it creates the Quartz
 * scheduler that every other method calls through. It also installs QuartzJobFactoryImpl as the
 * Quartz job factory and stores this object in the Quartz context under BW_SCHEDULER_KEY, where
 * code holding that context can look it up. Jobs and triggers are then addressed by key strings in
 * Quartz's default group.
 */
package com.tibco.bw.platformservices.scheduler.impl;

import com.tibco.bw.platformservices.scheduler.JobFactory;
import com.tibco.bw.platformservices.scheduler.Scheduler;
import com.tibco.bw.platformservices.scheduler.SchedulerException;
import com.tibco.bw.platformservices.scheduler.Trigger;
import com.tibco.bw.platformservices.scheduler.impl.quartz_ext.QuartzJobDetailExt;
import com.tibco.bw.platformservices.scheduler.impl.quartz_ext.QuartzJobFactoryImpl;

import java.util.Properties;
import java.util.UUID;

import org.quartz.JobKey;
import org.quartz.TriggerKey;
import org.quartz.impl.StdSchedulerFactory;

/**
 * A scheduler of the factory, on a Quartz scheduler of its own: a job factory is a Quartz job
 * (QuartzJobDetailExt) whose jobs QuartzJobFactoryImpl makes at each firing.
 */
public class SchedulerImpl implements Scheduler {

	/**
	 * Set once by the package-private constructor; within this class only getFactory reads it.
	 */
	private final SchedulerAbstractFactoryImpl factory;
	/**
	 * Null until init assigns it.
	 */
	private org.quartz.Scheduler quartzScheduler;

	SchedulerImpl(SchedulerAbstractFactoryImpl factory) {
		this.factory = factory;
	}

	public SchedulerAbstractFactoryImpl getFactory() {
		return factory;
	}

	/**
	 * Quartz keeps one scheduler per instance name, so a scheduler that the configuration does
	 * not name gets a name of its own.
	 */
	void init(Properties properties) throws SchedulerException {
		// The caller's Properties object is changed in place, so after this call it holds the
		// generated UUID name.
		if (!properties.containsKey(StdSchedulerFactory.PROP_SCHED_INSTANCE_NAME)) {
			properties.setProperty(StdSchedulerFactory.PROP_SCHED_INSTANCE_NAME, UUID.randomUUID().toString());
		}
		try {
			// StdSchedulerFactory hands back a scheduler that is not started; triggers scheduled
			// before start fire only once start is called.
			quartzScheduler = new StdSchedulerFactory(properties).getScheduler();
			quartzScheduler.setJobFactory(new QuartzJobFactoryImpl());
			quartzScheduler.getContext().put(Constants.BW_SCHEDULER_KEY, this);
		} catch (org.quartz.SchedulerException e) {
			throw new SchedulerException(e);
		}
	}

	@Override
	public void scheduleJob(JobFactory jobFactory, Trigger trigger) throws SchedulerException {
		try {
			// The trigger must be an AbstractTrigger or the cast throws ClassCastException; each
			// call wraps the job factory in a new QuartzJobDetailExt, whose key becomes the job's
			// key.
			quartzScheduler.scheduleJob(new QuartzJobDetailExt(jobFactory), ((AbstractTrigger) trigger).getQuartzTrigger());
		} catch (org.quartz.SchedulerException e) {
			throw new SchedulerException(e);
		}
	}

	@Override
	public void start() throws SchedulerException {
		try {
			quartzScheduler.start();
		} catch (org.quartz.SchedulerException e) {
			throw new SchedulerException(e);
		}
	}

	@Override
	public boolean isStarted() throws SchedulerException {
		try {
			return quartzScheduler.isStarted();
		} catch (org.quartz.SchedulerException e) {
			throw new SchedulerException(e);
		}
	}

	@Override
	public boolean isShutdown() throws SchedulerException {
		try {
			return quartzScheduler.isShutdown();
		} catch (org.quartz.SchedulerException e) {
			throw new SchedulerException(e);
		}
	}

	@Override
	public boolean checkJobExists(String jobFactoryKey) throws SchedulerException {
		try {
			// The string is taken as a job name in Quartz's default group, so keys given here and
			// to pauseJob, resumeJob and deleteJob must match the name under which the job detail
			// was stored.
			return quartzScheduler.checkExists(JobKey.jobKey(jobFactoryKey));
		} catch (org.quartz.SchedulerException e) {
			throw new SchedulerException(e);
		}
	}

	@Override
	public void pauseJob(String jobFactoryKey) throws SchedulerException {
		try {
			quartzScheduler.pauseJob(JobKey.jobKey(jobFactoryKey));
		} catch (org.quartz.SchedulerException e) {
			throw new SchedulerException(e);
		}
	}

	@Override
	public void resumeJob(String jobFactoryKey) throws SchedulerException {
		try {
			quartzScheduler.resumeJob(JobKey.jobKey(jobFactoryKey));
		} catch (org.quartz.SchedulerException e) {
			throw new SchedulerException(e);
		}
	}

	@Override
	public void deleteJob(String jobFactoryKey) throws SchedulerException {
		try {
			quartzScheduler.deleteJob(JobKey.jobKey(jobFactoryKey));
		} catch (org.quartz.SchedulerException e) {
			throw new SchedulerException(e);
		}
	}

	@Override
	public void unscheduleTrigger(String triggerKey) throws SchedulerException {
		try {
			// Removes only the named trigger; Quartz also deletes its job when that job is not
			// durable and has no other triggers.
			quartzScheduler.unscheduleJob(TriggerKey.triggerKey(triggerKey));
		} catch (org.quartz.SchedulerException e) {
			throw new SchedulerException(e);
		}
	}

	@Override
	public void shutdown() throws SchedulerException {
		// Does not wait for running jobs to finish.
		shutdown(false);
	}

	@Override
	public void shutdown(boolean waitForJobsToComplete) throws SchedulerException {
		try {
			// Quartz cannot restart a scheduler after shutdown; a later start throws.
			quartzScheduler.shutdown(waitForJobsToComplete);
		} catch (org.quartz.SchedulerException e) {
			throw new SchedulerException(e);
		}
	}
}
