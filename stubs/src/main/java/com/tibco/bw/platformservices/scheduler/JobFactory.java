// Stand-in for the engine's scheduler service API (com.tibco.bw.platformservices.scheduler), which 405_impl implements on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler;

/** Makes the job to run each time the trigger fires. */
public interface JobFactory {
    String getKey();

    String getDescription();

    Job createJob();

    /** Whether its job stays in the scheduler once no trigger is left for it. */
    boolean isDurable();
}
