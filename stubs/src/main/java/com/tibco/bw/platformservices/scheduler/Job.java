// Stand-in for the engine's scheduler service (com.tibco.bw.platformservices.scheduler), on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler;

public interface Job {
    void execute(JobExecutionContext context) throws JobExecutionException;
}
