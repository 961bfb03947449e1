// Stand-in for the engine's scheduler service (com.tibco.bw.platformservices.scheduler), on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler;

import java.util.Properties;
import java.util.UUID;

import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.TriggerKey;
import org.quartz.impl.StdSchedulerFactory;

/** A scheduler of its own, in memory, on one thread. */
public class Scheduler {
    private static final String FACTORY = "jobFactory";

    private final org.quartz.Scheduler quartz;

    Scheduler() throws SchedulerException {
        Properties properties = new Properties();
        properties.setProperty("org.quartz.scheduler.instanceName", UUID.randomUUID().toString());
        properties.setProperty("org.quartz.threadPool.threadCount", "1");
        properties.setProperty("org.quartz.jobStore.class", "org.quartz.simpl.RAMJobStore");
        properties.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
        try {
            quartz = new StdSchedulerFactory(properties).getScheduler();
        } catch (org.quartz.SchedulerException e) {
            throw new SchedulerException(e);
        }
    }

    /** Runs a job of the factory each time that the trigger fires. */
    public void scheduleJob(JobFactory jobFactory, Trigger trigger) throws SchedulerException {
        JobDetail job = JobBuilder.newJob(FactoryJob.class).withIdentity(jobFactory.getKey())
                .withDescription(jobFactory.getDescription()).build();
        job.getJobDataMap().put(FACTORY, jobFactory);
        call(() -> quartz.scheduleJob(job, trigger.quartzTrigger));
    }

    public void start() throws SchedulerException { run(() -> quartz.start()); }
    public boolean isStarted() throws SchedulerException { return call(() -> quartz.isStarted()); }
    public boolean isShutdown() throws SchedulerException { return call(() -> quartz.isShutdown()); }
    public boolean checkJobExists(String key) throws SchedulerException { return call(() -> quartz.checkExists(JobKey.jobKey(key))); }
    public void pauseJob(String key) throws SchedulerException { run(() -> quartz.pauseJob(JobKey.jobKey(key))); }
    public void resumeJob(String key) throws SchedulerException { run(() -> quartz.resumeJob(JobKey.jobKey(key))); }
    public void deleteJob(String key) throws SchedulerException { call(() -> quartz.deleteJob(JobKey.jobKey(key))); }
    public void unscheduleTrigger(String key) throws SchedulerException { call(() -> quartz.unscheduleJob(TriggerKey.triggerKey(key))); }
    public void shutdown() throws SchedulerException { run(() -> quartz.shutdown()); }

    private interface QuartzCall<T> {
        T call() throws org.quartz.SchedulerException;
    }

    private interface QuartzAction {
        void call() throws org.quartz.SchedulerException;
    }

    private static <T> T call(QuartzCall<T> call) throws SchedulerException {
        try {
            return call.call();
        } catch (org.quartz.SchedulerException e) {
            throw new SchedulerException(e);
        }
    }

    private static void run(QuartzAction action) throws SchedulerException {
        call(() -> { action.call(); return null; });
    }

    /** The Quartz job: asks the factory for a job, and runs it. */
    public static class FactoryJob implements org.quartz.Job {
        public void execute(org.quartz.JobExecutionContext context) throws org.quartz.JobExecutionException {
            try {
                ((JobFactory) context.getMergedJobDataMap().get(FACTORY)).createJob()
                        .execute(new JobExecutionContext(context.getFireTime()));
            } catch (JobExecutionException e) {
                throw new org.quartz.JobExecutionException(e);
            }
        }
    }
}
