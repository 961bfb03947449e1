// Stand-in for the engine's scheduler service (com.tibco.bw.platformservices.scheduler), on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler;

import java.util.Date;

public class JobExecutionContext {
    private final Date fireTime;

    public JobExecutionContext(Date fireTime) {
        this.fireTime = fireTime;
    }

    /** When the trigger fired. */
    public Date getFireTime() {
        return fireTime;
    }
}
