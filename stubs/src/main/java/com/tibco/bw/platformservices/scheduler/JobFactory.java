// Stand-in for the engine's scheduler service (com.tibco.bw.platformservices.scheduler), on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler;

/** Makes the job to run each time the trigger fires. */
public interface JobFactory {
    String getKey();

    String getDescription();

    Job createJob();
}
