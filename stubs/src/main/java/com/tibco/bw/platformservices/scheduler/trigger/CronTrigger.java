// Stand-in for the engine's scheduler service API (com.tibco.bw.platformservices.scheduler), which 405_impl implements on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler.trigger;

import com.tibco.bw.platformservices.scheduler.Trigger;

import java.util.TimeZone;

/** Fires at the times that a cron expression names, in a time zone. */
public interface CronTrigger extends Trigger {
    String getCronExpression();

    TimeZone getTimeZone();
}
