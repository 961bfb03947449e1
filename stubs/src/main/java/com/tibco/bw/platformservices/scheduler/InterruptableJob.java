// Stand-in for the engine's scheduler service API (com.tibco.bw.platformservices.scheduler), which 405_impl implements on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler;

/** A job that can be stopped while it runs. */
public interface InterruptableJob extends Job {
    void interrupt() throws SchedulerException;
}
