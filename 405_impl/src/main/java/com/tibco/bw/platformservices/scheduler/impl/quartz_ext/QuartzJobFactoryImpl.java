/*
 * Quartz job factory that builds a new wrapped job for each firing: it takes the scheduler
 * JobFactory that QuartzJobDetailExt put in the job data map, asks it for a job, and wraps that
 * job so Quartz can run it.
 */
package com.tibco.bw.platformservices.scheduler.impl.quartz_ext;

import com.tibco.bw.platformservices.scheduler.InterruptableJob;

import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.spi.JobFactory;
import org.quartz.spi.TriggerFiredBundle;

public class QuartzJobFactoryImpl implements JobFactory {

	@Override
	public Job newJob(TriggerFiredBundle bundle, Scheduler scheduler) throws SchedulerException {
		@SuppressWarnings("rawtypes")
		JobDetail jobDetail = bundle.getJobDetail();
		// Every job detail is expected to carry a factory under this key; if it is missing,
		// jobFactory is null and createJob throws.
		com.tibco.bw.platformservices.scheduler.JobFactory jobFactory = (com.tibco.bw.platformservices.scheduler.JobFactory) jobDetail.getJobDataMap().get("BW_JOB_FACTORY_KEY");
		com.tibco.bw.platformservices.scheduler.Job job = jobFactory.createJob();

		QuartzJobImpl quartzJob = null;
		// Interruptable jobs get the subclass wrapper so that Quartz's interrupt calls reach them;
		// all other jobs get the plain wrapper.
		if (InterruptableJob.class.isAssignableFrom(job.getClass())) {
			quartzJob = new QuartzInterruptableJobImpl((InterruptableJob) job);
		} else {
			quartzJob = new QuartzJobImpl(job);
		}
		
		return quartzJob;
	}
	
}
