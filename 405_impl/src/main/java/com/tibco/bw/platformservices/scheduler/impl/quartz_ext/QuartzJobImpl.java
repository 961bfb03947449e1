/*
 * Quartz Job that runs a scheduler job: each execute call builds the scheduler's execution context
 * around the Quartz one and hands it to the wrapped job.
 */
package com.tibco.bw.platformservices.scheduler.impl.quartz_ext;

import com.tibco.bw.platformservices.scheduler.impl.JobExecutionContextImpl;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class QuartzJobImpl implements Job {
	private com.tibco.bw.platformservices.scheduler.Job job;

	public QuartzJobImpl(com.tibco.bw.platformservices.scheduler.Job job) {
		this.job = job;
	}
	
	protected com.tibco.bw.platformservices.scheduler.Job getJob() {
		return job;
	}

	public void execute(JobExecutionContext context) throws JobExecutionException {
		JobExecutionContextImpl jobExecutionContext = new JobExecutionContextImpl(context, job);
		// Both objects are published in the merged data map so that code holding only the Quartz
		// context can fetch them under these keys.
		context.getMergedJobDataMap().put("BW_JOB_KEY", job);
		context.getMergedJobDataMap().put("BW_JOB_EXECUTION_CONTEXT_KEY", jobExecutionContext);
		
		try {
			job.execute(jobExecutionContext);
		} catch (com.tibco.bw.platformservices.scheduler.JobExecutionException e) {
			throw new JobExecutionException(e);
		}
		
	}
}
