// Stand-in for the engine's scheduler service API (com.tibco.bw.platformservices.scheduler), which 405_impl implements on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler;

import java.util.Date;

/** One run of a job. */
public interface JobExecutionContext {
    /** When the trigger fired. */
    Date getFireTime();
}
