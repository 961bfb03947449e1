// Stand-in for the engine's scheduler service API (com.tibco.bw.platformservices.scheduler), which 405_impl implements on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler;

/** Told of a scheduler's errors and of its shutdown. */
public interface SchedulerListener {
    void schedulerError(String message, SchedulerException cause);

    void schedulerShuttingdown();

    void schedulerShutdown();
}
