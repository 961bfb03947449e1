// Stand-in for the engine's scheduler service API (com.tibco.bw.platformservices.scheduler), which 405_impl implements on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler;

/** Runs the jobs of job factories when their triggers fire; a job factory and its job are known by the factory's key. */
public interface Scheduler {
    void scheduleJob(JobFactory jobFactory, Trigger trigger) throws SchedulerException;

    void start() throws SchedulerException;

    boolean isStarted() throws SchedulerException;

    boolean isShutdown() throws SchedulerException;

    boolean checkJobExists(String jobFactoryKey) throws SchedulerException;

    void pauseJob(String jobFactoryKey) throws SchedulerException;

    void resumeJob(String jobFactoryKey) throws SchedulerException;

    void deleteJob(String jobFactoryKey) throws SchedulerException;

    void unscheduleTrigger(String triggerKey) throws SchedulerException;

    void shutdown() throws SchedulerException;

    void shutdown(boolean waitForJobsToComplete) throws SchedulerException;
}
