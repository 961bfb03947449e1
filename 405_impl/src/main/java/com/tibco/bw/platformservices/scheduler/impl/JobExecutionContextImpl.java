package com.tibco.bw.platformservices.scheduler.impl;

import com.tibco.bw.platformservices.scheduler.Job;
import com.tibco.bw.platformservices.scheduler.JobExecutionContext;

import java.util.Date;

/**
 * One run of a bw job, read from the Quartz context of that run.
 */
public class JobExecutionContextImpl implements JobExecutionContext {

	private final org.quartz.JobExecutionContext quartzContext;
	private final Job job;

	public JobExecutionContextImpl(org.quartz.JobExecutionContext quartzContext, Job job) {
		this.quartzContext = quartzContext;
		this.job = job;
	}

	public Job getJob() {
		return job;
	}

	@Override
	public Date getFireTime() {
		return quartzContext.getFireTime();
	}
}
