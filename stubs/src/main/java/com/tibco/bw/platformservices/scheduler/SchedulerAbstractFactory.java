// Stand-in for the engine's scheduler service API (com.tibco.bw.platformservices.scheduler), which 405_impl implements on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler;

import com.tibco.bw.platformservices.scheduler.trigger.CalendarIntervalTrigger;
import com.tibco.bw.platformservices.scheduler.trigger.CronTrigger;
import com.tibco.bw.platformservices.scheduler.trigger.SimpleTrigger;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** The scheduler service: makes schedulers, and the triggers that they fire jobs on. */
public interface SchedulerAbstractFactory {
    Scheduler createScheduler() throws SchedulerException;

    SimpleTrigger createSimpleTrigger(Date startTime, Date endTime, int repeatCount, long repeatInterval);

    SimpleTrigger createSimpleTrigger(String name, Date startTime, Date endTime, int repeatCount, long repeatInterval);

    CalendarIntervalTrigger createCalendarIntervalTrigger(Date startTime, Date endTime,
            CalendarIntervalTrigger.IntervalUnit intervalUnit, int repeatInterval);

    CalendarIntervalTrigger createCalendarIntervalTrigger(String name, Date startTime, Date endTime,
            CalendarIntervalTrigger.IntervalUnit intervalUnit, int repeatInterval);

    CronTrigger createCronTrigger(Date startTime, Date endTime, String cronExpression, TimeZone timeZone) throws ParseException;

    CronTrigger createCronTrigger(String name, Date startTime, Date endTime, String cronExpression, TimeZone timeZone)
            throws ParseException;

    /** The schedulers that this factory made, oldest first. */
    List<Scheduler> getBWSchedulerList();
}
