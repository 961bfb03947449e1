package com.tibco.bw.platformservices.scheduler.impl;

/**
 * Keys under which Quartz JobDataMaps hold links back to the bw scheduler objects.
 */
public class Constants {

	/**
	 * Every key string equals its constant name, and entries are found by this exact string, so
	 * stored and read values must use the same constant.
	 */
	public static final String BW_SCHEDULER_KEY = "BW_SCHEDULER_KEY"; //$NON-NLS-1$
	/**
	 * The reference to this key is always included in the JobDataMap of a quartz JobDetail object.  The value this key references is the 
	 * bw scheduler job that was used to create the JobDataMap that contains this value.
	 */
	public static final String BW_JOB_FACTORY_KEY = "BW_JOB_FACTORY_KEY"; //$NON-NLS-1$
	/**
	 * The reference to this key is always included in the JobDataMap of a quartz JobDetail object.  The value this key references is the 
	 * bw scheduler job that was created and passed in by the user to <code>com.tibco.bw.platformservices.scheduler.Scheduler#scheduleJob(com.tibco.bw.platformservices.scheduler.Job, com.tibco.bw.platformservices.scheduler.Trigger)</code>
	 */
	public static final String BW_JOB_KEY = "BW_JOB_KEY"; //$NON-NLS-1$
	/**
	 * The reference to this key is always included in the JobDataMap of a quartz Trigger object.  The value this key references is the 
	 * bw scheduler trigger that wraps that quartz Trigger.
	 */
	public static final String BW_TRIGGER_KEY = "BW_TRIGGER_KEY"; //$NON-NLS-1$
	/**
	 * The reference to this key is always included in the JobDataMap of a quartz JobDetail object.  The value this key references is the 
	 * JobExecutionContext for the Job that has been created but has not yet been executed.
	 */
	public static final String BW_JOB_EXECUTION_CONTEXT_KEY = "BW_JOB_EXECUTION_CONTEXT_KEY"; //$NON-NLS-1$
}
