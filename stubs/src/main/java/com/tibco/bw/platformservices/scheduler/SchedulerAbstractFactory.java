// Stand-in for the engine's scheduler service (com.tibco.bw.platformservices.scheduler), on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler;

import com.tibco.bw.platformservices.scheduler.trigger.CalendarIntervalTrigger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.quartz.CalendarIntervalScheduleBuilder;
import org.quartz.DateBuilder;
import org.quartz.SimpleScheduleBuilder;

public class SchedulerAbstractFactory {

    private final List<Scheduler> schedulers = new ArrayList<Scheduler>();

    /** Fires at startTime, then every interval milliseconds, repeatCount more times (-1: until endTime). */
    public Trigger createSimpleTrigger(String key, Date startTime, Date endTime, int repeatCount, long interval) {
        return new Trigger(key, startTime, endTime,
                SimpleScheduleBuilder.simpleSchedule().withIntervalInMilliseconds(interval).withRepeatCount(repeatCount));
    }

    /** Fires at startTime, then every interval units by the calendar (a month is a calendar month). */
    public Trigger createCalendarIntervalTrigger(String key, Date startTime, Date endTime,
            CalendarIntervalTrigger.IntervalUnit unit, int interval) {
        return new Trigger(key, startTime, endTime, CalendarIntervalScheduleBuilder.calendarIntervalSchedule()
                .withInterval(interval, DateBuilder.IntervalUnit.valueOf(unit.name())));
    }

    public Scheduler createScheduler() throws SchedulerException {
        Scheduler scheduler = new Scheduler();
        schedulers.add(scheduler);
        return scheduler;
    }

    /** The schedulers that this factory made, oldest first. */
    public List<Scheduler> getBWSchedulerList() {
        return schedulers;
    }
}
