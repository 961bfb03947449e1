// Stand-in for the engine's scheduler service API (com.tibco.bw.platformservices.scheduler), which 405_impl implements on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler;

public class JobExecutionException extends Exception {
    private static final long serialVersionUID = 1L;

    public JobExecutionException(Throwable cause) {
        super(cause);
    }
}
