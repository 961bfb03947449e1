// Stand-in for the engine's scheduler service API (com.tibco.bw.platformservices.scheduler), which 405_impl implements on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler.trigger;

import com.tibco.bw.platformservices.scheduler.Trigger;

/** Fires at its start time, then every repeat interval (milliseconds), repeat count more times (-1: without end). */
public interface SimpleTrigger extends Trigger {
    int getRepeatCount();

    long getRepeatInterval();
}
