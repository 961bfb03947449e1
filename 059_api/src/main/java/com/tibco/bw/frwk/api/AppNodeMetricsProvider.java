/*
 * Reports job counts for one application, identified by name and version, with one long-returning
 * method per job state: running, created, faulted, paged out, scheduled, cancelled and completed.
 * Two methods instead return an untyped Object summary, one for a single application and one
 * across all applications.
 */
package com.tibco.bw.frwk.api;

public interface AppNodeMetricsProvider 
{
    long getRunningJobsCount(String applicationName, String applicationVersion);
    long getCreatedJobsCount(String applicationName, String applicationVersion);
    long getFaultedJobsCount(String applicationName, String applicationVersion);
    long getPagedoutJobsCount(String applicationName, String applicationVersion);
    long getScheduledJobsCount(String applicationName, String applicationVersion); 
    long getCancelledJobsCount(String applicationName, String applicationVersion);
    Object getJobsCountForApp(String applicationName, String applicationVersion);
    Object getJobsCountForAllApp();
    long getCompletedJobsCount(String applicationName, String applicationVersion);
}
