// Stand-in for the engine's scheduler service (com.tibco.bw.platformservices.scheduler), on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler;

import org.quartz.ScheduleBuilder;
import org.quartz.TriggerBuilder;

/** When a job fires: the Quartz trigger that it schedules. */
public class Trigger {
    final org.quartz.Trigger quartzTrigger;

    Trigger(String key, java.util.Date startTime, java.util.Date endTime, ScheduleBuilder<? extends org.quartz.Trigger> schedule) {
        TriggerBuilder<org.quartz.Trigger> builder = TriggerBuilder.newTrigger().withIdentity(key)
                .startAt(startTime == null ? new java.util.Date() : startTime);
        // no end, as Quartz counts it: the last date that it can hold
        if (endTime != null && endTime.getTime() < 253402300799000L) {
            builder.endAt(endTime);
        }
        quartzTrigger = builder.withSchedule(schedule).build();
    }
}
