// Stand-in for the engine's scheduler service API (com.tibco.bw.platformservices.scheduler), which 405_impl implements on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler;

/** When a job fires. */
public interface Trigger extends Comparable<Trigger> {
    String getKey();

    int getTimesTriggered();
}
