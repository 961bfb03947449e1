/*
 * Job detail that Quartz stores for a scheduler JobFactory: name, description and durability are
 * read live from the factory, and the factory itself is put in the job data map, where
 * QuartzJobFactoryImpl looks it up on each firing.
 */
package com.tibco.bw.platformservices.scheduler.impl.quartz_ext;

import com.tibco.bw.platformservices.scheduler.JobFactory;

import org.quartz.Job;
import org.quartz.impl.JobDetailImpl;

@SuppressWarnings("rawtypes")
public class QuartzJobDetailExt extends JobDetailImpl {
	
	private JobFactory details;
	
	public QuartzJobDetailExt(JobFactory details) {
		this.details = details;
		// getName is overridden to return the factory key, so this copies that key into the
		// inherited name field that Quartz's own key handling reads.
		this.setName(this.getName());
		this.setJobClass(Job.class);
		this.getJobDataMap().put("BW_JOB_FACTORY_KEY", details);
		
	}
	
	public JobFactory getBWJobDetail() {
	    return details;
	 }
	
	public String getName() {
		return details.getKey();
	}
	
	public String getDescription() {
		return details.getDescription();
	}
	
	public boolean isDurable() {
		return details.isDurable();
	}
	
	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}
	
	@Override
	public int hashCode() {
		return super.hashCode();
	}
}
