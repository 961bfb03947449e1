/*
 * Lists the application property names that AppProprtiesUtil uses as key prefixes.
 * getPropertyLength gives the prefix length used in its substring comparison, for example 10 for
 * "bw.monitor".
 */
package com.tibco.bw.thor.management.common;

public enum ApplicationPropertiesEnum {
	FLOWLIMIT("bw.application.job.flowlimit"),
	JOBPRIORITY("bw.application.job.priority"),
	PAGETHRESHOLD("bw.application.job.pageThreshold"),
	RETAINFAULTEDJOB("bw.application.checkpoint.retainFaultedJob"),
	RECOVERONRESTART("bw.application.checkpoint.recoverOnRestart"),
	BWMSTATS("bw.monitor"),
	PAGINGSTRATEGY("bw.application.job.paging.strategy");
	
	private final String property;
	private ApplicationPropertiesEnum(String property){
		this.property = property;
	}
	
	public String getProperty(){
		return this.property;
	}
	
	public int getPropertyLength(){
		return this.property.length();
	}
}
